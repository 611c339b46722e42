/*
 * Shows a static about page. initViews titles the top bar, adds a back button that finishes the
 * activity, writes the version label and hides the two other text rows.
 */
package com.melrivel.facemaker.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.facemaker.R;
import com.melrivel.facemaker.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        // The version is fixed text, so the label always reads V1.0 whatever build is installed.
        tvVersion.setText("V" + "1.0");
        tvKefu.setVisibility(View.GONE);
        tvDesc.setVisibility(View.GONE);
    }

    private void onBackClick(View view) {
        finish();
    }
}
