/*
 * Lets the user decorate a chosen head image with stickers and save the result. The HeadImgEntity
 * arrives in the launching intent and its thumbnail is loaded into ivHead. Two tabs each host a
 * HeadImgFragment of a given type, and a HeadImgEntity posted to EventBus adds its drawable as a
 * sticker on stickerView. Export passes the storage write permission name to the request, then
 * renders headLayout to a PNG in the face folder and adds that file to the gallery.
 */
package com.melrivel.facemaker.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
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
import com.melrivel.facemaker.view.StickerView;

import f.c.a.g_2;
import com.melrivel.facemaker.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadEditActivity extends BaseActivity {
    /**
     * Set once in initData from the intent extra; afterwards it is read only to load the
     * thumbnail.
     */
    private HeadImgEntity imgEntity;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.stickerView)
    StickerView stickerView;
    @BindView(R.id.headLayout)
    ViewGroup headLayout;

    private void exportHeadImage() {
        g_2 permissionRequest = g_2.e(mContext);
        permissionRequest.c("android.permission.WRITE_EXTERNAL_STORAGE");
        // The export runs only when the callback's b method is called with all set to true; method
        // a, and b with a partial grant, both show the same failure tip.
        permissionRequest.d(new f.c.a.b() {
            @Override
            public void a(List<String> denied, boolean never) {
                showErrorTip(ivHead, "访问相册失败");
            }

            @Override
            public void b(List<String> granted, boolean all) {
                if (all) {
                    // Snapshot the head layout together with its stickers
                    stickerView.clearSelection();
                    // The drawing cache is enabled only around the capture and disabled right
                    // after the bitmap has been created from it.
                    headLayout.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(headLayout.getDrawingCache());
                    headLayout.setDrawingCacheEnabled(false);
                    if (bitmap != null) {
                        // The name is the current time in milliseconds plus .png, appended
                        // directly to getFaceDir() with no separator added, so repeated exports
                        // write separate files.
                        String path = App.getInstance().getFaceDir() + System.currentTimeMillis() + ".png";
                        ImageUtils.saveBitmap(bitmap, path);
                        ImageUtils.insertImageToGallery(mContext, path);
                        showTip(ivHead, "保存成功");
                    }
                } else {
                    showErrorTip(ivHead, "访问相册失败");
                }
            }
        });
    }

    /**
     * Builds each tab and its fragment in the same loop pass, so tab i and page i share index i:
     * names[i] is the label and types[i] goes to the fragment. reset clears any earlier tabs
     * first.
     */
    private void initTabs() {
        List<BaseFragment> fragments = new ArrayList<>();
        String[] names = {"贴纸", "文字"};
        String[] types = {"headEdit1", "headEdit2"};
        tabSegment.reset();
        // 16 dp converted to pixels serves both as the gap between tabs in scroll mode and as the
        // left and right padding.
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
        HeadEditTabAdapter adapter = new HeadEditTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Passing false keeps the labels built above instead of titles from the adapter, which
        // defines none.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_edit;
    }

    @Override
    protected void initData() {
        // Reads the entity under the same key that start() writes.
        imgEntity = (HeadImgEntity) getIntent().getSerializableExtra("headImgEntity");
        com.bumptech.glide.Glide.with(mContext).load(imgEntity.getThumb()).into(ivHead);
        initTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickSticker(HeadImgEntity entity) {
        int resId = entity.getResId();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        stickerView.addSticker(bitmap);
    }

    @OnClick
    public void onViewClick(View view) {
        // One handler serves both views bound in HeadEditActivity_ViewBinding; any other id falls
        // through to default.
        switch (view.getId()) {
            case R.id.headExport:
                exportHeadImage();
                break;
            case R.id.topbar:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * HeaderImgActivity calls this with the entity it is currently previewing.
     */
    public static void start(Context context, HeadImgEntity imgEntity) {
        Intent intent = new Intent(context, HeadEditActivity.class);
        intent.putExtra("headImgEntity", imgEntity);
        context.startActivity(intent);
    }


    /**
     * Returns the prebuilt fragments by position. FragmentPagerAdapter keeps fragments it has
     * created in the FragmentManager, so getItem is asked only for positions not yet created.
     */
    private class HeadEditTabAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public HeadEditTabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
