/*
 * Browses head images in three tabs, previews the one the user taps, and lets the user save it or
 * open it for editing. Each tab is a HeadImgFragment of a given type. While resumed is true, a
 * HeadImgEntity posted to EventBus becomes imgEntity and is shown in ivHead with rounded corners.
 * Export downloads the previewed thumbnail into the face folder under the image's name, and edit
 * forwards the entity to HeadEditActivity. Neither action does anything until an image has been
 * previewed.
 */
package com.melrivel.facemaker.activty;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeaderImgActivity extends BaseActivity {
    /**
     * Starts true so events during the first show are accepted; onResume sets it and onStop clears
     * it. While this activity is stopped, for instance with HeadEditActivity in front, which
     * subscribes to the same event type, posted entities leave this preview unchanged.
     */
    private boolean resumed = true;
    /**
     * Null until the first accepted event; after that it holds the last previewed image, which
     * export and edit act on.
     */
    private HeadImgEntity imgEntity;
    @BindView(R.id.iv)
    ImageView ivHead;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_header_img;
    }

    /**
     * Does nothing until a tapped image has set imgEntity. If a file with the image's name
     * already exists, success is reported without downloading or adding it to the gallery again.
     */
    private void downloadImage() {
        if (imgEntity == null) {
            return;
        }
        g_2 permissionRequest = g_2.e(mContext);
        permissionRequest.c("android.permission.WRITE_EXTERNAL_STORAGE");
        // As in the editor's export, the failure tip comes from method a, or from b when not every
        // requested permission is granted.
        permissionRequest.d(new f.c.a.b() {
            @Override
            public void a(List<String> denied, boolean never) {
                showErrorTip(ivHead, "访问相册失败");
            }

            @Override
            public void b(List<String> granted, boolean all) {
                if (all) {
                    String fileName = App.getInstance().getFaceDir() + imgEntity.getImgName();
                    File f = new File(fileName);
                    if (f.exists()) {
                        showTip(ivHead, "下载成功");
                    } else {
                        // The loading indicator stays up until one of the two handlers below hides
                        // it.
                        showLoading("");
                        // The thumbnail URL is fetched into fileName. RxLife.toMain delivers the
                        // outcome on the main thread and ties the subscription to this activity's
                        // lifecycle.
                        q.k(imgEntity.getThumb())
                                .c(fileName)
                                .to(RxLife.toMain(HeaderImgActivity.this))
                                .subscribe(path -> onDownloadSuccess(fileName, path), error -> onDownloadError(error));
                    }
                } else {
                    showErrorTip(ivHead, "访问相册失败");
                }
            }

            // Registers the precomputed fileName with the gallery, then reports success and hides
            // the loader.
            private void onDownloadSuccess(String path, String result) throws Throwable {
                ImageUtils.insertImageToGallery(mContext, path);
                showTip(ivHead, "下载成功");
                hideLoading();
            }

            // Hides the loader before showing the failure tip; nothing is added to the gallery.
            private void onDownloadError(Throwable error) throws Throwable {
                hideLoading();
                showTip(ivHead, "下载失败");
            }
        });
    }

    /**
     * Index i pairs names[i] with types[i]; for example, the tab labelled 男生头像 gets a fragment of
     * type nantouxiang.
     */
    private void initTabs() {
        List<BaseFragment> fragments = new ArrayList<>();
        String[] names = {"个性头像", "男生头像", "女生头像"};
        String[] types = {"touxiangzuixin", "nantouxiang", "nvtouxiang"};
        tabSegment.reset();
        int space = JsonUtils.dpToPx(mContext, 16);
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder builder = tabSegment.tabBuilder();
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            builder.setText(name);
            builder.setColor(Color.parseColor("#000000"), Color.parseColor("#ffffff"));
            tabSegment.addTab(builder.build(mContext));
            HeadImgFragment fragment = new HeadImgFragment();
            fragment.setType(types[i]);
            fragments.add(fragment);
        }
        tabSegment.setIndicator(new com.qmuiteam.qmui.widget.tab.QMUITabIndicator(JsonUtils.dpToPx(mContext, 2), false, true));
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setPadding(space, 0, space, 0);
        tabSegment.notifyDataChanged();
        HeaderImgTabAdapter adapter = new HeaderImgTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Passing false keeps the labels built above, since the adapter provides no page titles.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    protected void initData() {
        initTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickHeadImg(HeadImgEntity entity) {
        // Only react while this screen is visible
        if (resumed) {
            imgEntity = entity;
            com.bumptech.glide.Glide.with(mContext).load(imgEntity.getThumb())
                    .apply(new com.bumptech.glide.request.RequestOptions().transform(new RoundedCornersTransform(mContext, 6)))
                    .into(ivHead);
        }
    }

    @OnClick
    public void onViewClick(View view) {
        // Each case matches one view wired in HeaderImgActivity_ViewBinding; other ids are
        // ignored.
        switch (view.getId()) {
            case R.id.headEdit:
                // Passes the currently previewed entity; HeadEditActivity reads it back from the
                // intent in initData.
                // Until an image is previewed there is nothing to edit.
                if (imgEntity == null) {
                    break;
                }
                HeadEditActivity.start(mContext, imgEntity);
                break;
            case R.id.headExport:
                downloadImage();
                break;
            case R.id.topbar:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * The flag is cleared in onStop rather than onPause, so a screen that is partly covered but
     * still visible keeps accepting taps.
     */
    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Returns the prebuilt fragments by index, so the list order decides which fragment appears
     * under which tab.
     */
    private class HeaderImgTabAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public HeaderImgTabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
