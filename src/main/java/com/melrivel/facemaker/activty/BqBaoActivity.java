/*
 * Sticker pack screen on the activity_header_img layout. The title is set and headEdit hidden,
 * then three tabs each show a HeadImgFragment for its type key. Entities posted on the event bus
 * arrive in clickHeadImg, which keeps the last one as the selection and previews its thumb in the
 * header image. A headExport click runs downloadEmoticon on that selection, and a topbar click
 * finishes the activity.
 */
package com.melrivel.facemaker.activty;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.melrivel.facemaker.App;
import com.melrivel.facemaker.R;
import com.melrivel.facemaker.base.BaseActivity;
import com.melrivel.facemaker.base.BaseFragment;
import com.melrivel.facemaker.entity.HeadImgEntity;
import com.melrivel.facemaker.fragment.HeadImgFragment;
import com.melrivel.facemaker.util.ImageUtils;
import com.melrivel.facemaker.util.RoundedCornersTransform;
import com.rxjava.rxlife.RxLife;

import f.c.a.g_2;
import com.melrivel.facemaker.util.JsonUtils;

import j.f.i.q;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class BqBaoActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView ivHead;
    @BindView(R.id.headEdit)
    View headEdit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    private HeadImgEntity selectedHeadImg;
    /**
     * Starts true, is set again in onResume and cleared in onStop, so entities delivered while
     * this screen is stopped leave the selection and preview unchanged. Because it is cleared in
     * onStop rather than onPause, a paused but still visible screen keeps accepting them.
     */
    private boolean resumed = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_header_img;
    }

    @Override
    protected void initViews() {
        headEdit.setVisibility(View.GONE);
        title.setText("表情包");
        initTabs();
    }

    private void initTabs() {
        List<BaseFragment> tabFragments = new ArrayList<>();
        String[] titles = new String[]{"热门表情", "聊天斗图", "当下流行"};
        // tab i shows titles[i] and its fragment is given types[i], so both arrays need three
        // entries to match the loop bound.
        String[] types = new String[]{"bq1", "bq2", "bq3"};
        tabSegment.reset();
        int space = JsonUtils.dpToPx(mContext, 16);
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        for (int i = 0; i < 3; i++) {
            tabBuilder.setText(titles[i]);
            // Unselected tabs are black and the selected one is white.
            tabBuilder.setColor(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
            tabSegment.addTab(tabBuilder.build(mContext));
            HeadImgFragment homeFragment = new HeadImgFragment();
            homeFragment.setType(types[i]);
            tabFragments.add(homeFragment);
        }

        tabSegment.setIndicator(new com.qmuiteam.qmui.widget.tab.QMUITabIndicator(JsonUtils.dpToPx(mContext, 2), false, true));
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setPadding(space, 0, space, 0);
        tabSegment.notifyDataChanged();
        BqTabAdapter mainTabAdapter = new BqTabAdapter(getSupportFragmentManager(), tabFragments);
        viewPager.setAdapter(mainTabAdapter);
        tabSegment.setupWithViewPager(viewPager, false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickHeadImg(HeadImgEntity entity) {
        if (resumed) {
            selectedHeadImg = entity;
            // The thumb is loaded with 6 passed as the corner value to RoundedCornersTransform,
            // and the result replaces whatever the header image showed before.
            com.bumptech.glide.Glide.with(mContext).load(selectedHeadImg.getThumb())
                    .apply(new com.bumptech.glide.request.RequestOptions().transform(new RoundedCornersTransform(mContext, 6))).into(ivHead);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Asks for write storage. Only a full grant continues, downloading the selected thumb into the
     * face directory under its image name.
     * Does nothing until an item is selected.
     */
    private void downloadEmoticon() {
        if (selectedHeadImg == null) {
            return;
        }
        g_2 permissions = g_2.e(mContext);
        permissions.c("android.permission.WRITE_EXTERNAL_STORAGE");
        // Callback a ends with the failure tip. Callback b continues only when its all flag is
        // true and otherwise shows the same tip.
        permissions.d(new f.c.a.b() {
            @Override
            public void a(List<String> denied, boolean never) {
                // Storage permission are not allowed.
                showErrorTip(ivHead, "访问相册失败");
            }

            @Override
            public void b(List<String> granted, boolean all) {
                if (all) {
                    // Storage permission are allowed.
                    String path = App.getInstance().getFaceDir() + selectedHeadImg.getImgName();
                    // An existing file counts as already downloaded, so success is shown without a
                    // new fetch or gallery insert. Two entities sharing an image name therefore
                    // map to one file.
                    if (new File(path).exists()) {
                        showTip(ivHead, "下载成功");
                        return;
                    }
                    // Loading is shown before the request starts, and both the success and the
                    // error branch hide it, so either outcome removes it.
                    showLoading("");
                    q.k(selectedHeadImg.getThumb())
                            .c(path)
                            .to(RxLife.toMain(BqBaoActivity.this))
                            .subscribe(
                                    downloadPath -> {
                                        // The gallery entry uses the same path that was passed to
                                        // c above.
                                        ImageUtils.insertImageToGallery(mContext, path);
                                        showTip(ivHead, "下载成功");
                                        hideLoading();
                                    },
                                    throwable -> {
                                        hideLoading();
                                        showTip(ivHead, "下载失败");
                                    }
                            );
                } else {
                    showErrorTip(ivHead, "访问相册失败");
                }
            }
        });
    }

    @OnClick
    public void onViewClick(View v) {
        // A topbar click closes the screen; any id other than the two listed is ignored.
        switch (v.getId()) {
            case R.id.topbar:
                finish();
                break;
            case R.id.headExport:
                downloadEmoticon();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the i-th prebuilt fragment for the pager and reports the list size, which is three
     * here.
     */
    private class BqTabAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public BqTabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
