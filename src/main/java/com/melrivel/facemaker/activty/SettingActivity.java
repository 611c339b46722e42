/*
 * Settings screen built on BaseActivity. Its layout is bound, the top bar gets a title and a back
 * button that closes the screen, and taps on the About and Feedback rows each start their own
 * screen.
 */
package com.melrivel.facemaker.activty;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.facemaker.R;
import com.melrivel.facemaker.base.BaseActivity;

/**
 * Settings screen, opened from the home screen: rows that open About and Feedback.
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("设置");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
    }

    /**
     * Carries no ids of its own, because SettingActivity_ViewBinding attaches this method to the
     * about and feedback rows. A new row needs its id both in that binding and in this switch.
     */
    @OnClick
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            default:
                break;
        }
    }
}
