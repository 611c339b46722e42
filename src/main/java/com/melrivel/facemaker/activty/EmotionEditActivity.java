/*
 * Emotion editor with two tabs, typed xingxiang and biaoqing, each showing a HeadImgFragment.
 * Entities from the event bus reach clickSticker, which either adds the entity's drawable as a new
 * sticker on stickerView or sets it as the base head image. The emotionExport button captures
 * headLayout as one bitmap, saves it as a PNG in the face directory and adds it to the gallery.
 */
package com.melrivel.facemaker.activty;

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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class EmotionEditActivity extends BaseActivity {
    @BindView(R.id.headLayout)
    ViewGroup headLayout;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.stickerView)
    StickerView stickerView;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_emotion_edit;
    }

    @Override
    protected void initViews() {
        initTabs();
    }

    private void initTabs() {
        List<BaseFragment> tabFragments = new ArrayList<>();
        String[] titles = new String[]{"形象", "表情" };
        // titles and types pair by index, and the loop bound of 2 must match their length.
        String[] types = new String[]{"xingxiang", "biaoqing"};
        tabSegment.reset();
        int space = JsonUtils.dpToPx(mContext, 16);
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        for (int i = 0; i < 2; i++) {
            tabBuilder.setText(titles[i]);
            // Unselected tabs are black and the selected one is purple.
            tabBuilder.setColor(Color.parseColor("#000000"), Color.parseColor("#A546E2"));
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
        EmotionTabAdapter mainTabAdapter = new EmotionTabAdapter(getSupportFragmentManager(), tabFragments);
        viewPager.setAdapter(mainTabAdapter);
        tabSegment.setupWithViewPager(viewPager, false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickSticker(HeadImgEntity entity) {
        // Unlike the sticker pack screen, this handler has no lifecycle flag, so each delivered
        // entity is applied even while this screen is stopped.
        if (entity.isEmotion()) {
            // Expression entities are decoded from their drawable resource, and each one adds
            // another sticker, so repeated taps stack copies. Other entities replace the head
            // image instead.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), entity.getResId());
            stickerView.addSticker(bitmap);
        } else {
            ivHead.setImageResource(entity.getResId());
        }
    }

    private void saveEmotion() {
        g_2 permissions = g_2.e(mContext);
        permissions.c("android.permission.WRITE_EXTERNAL_STORAGE");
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
                    stickerView.clearSelection();
                    // The drawing cache is enabled only for the capture; createBitmap takes a
                    // bitmap from it before the cache is disabled again.
                    headLayout.setDrawingCacheEnabled(true);
                    Bitmap headImgBitmap = Bitmap.createBitmap(headLayout.getDrawingCache());
                    headLayout.setDrawingCacheEnabled(false);
                    if (headImgBitmap != null) {
                        // The file name is the current time in milliseconds, so each save makes a
                        // new file; for example, a save at 123456 ms writes 123456.png in the face
                        // directory.
                        String path = App.getInstance().getFaceDir() + System.currentTimeMillis() + ".png";
                        ImageUtils.saveBitmap(headImgBitmap, path);
                        // The gallery entry is added only after the file is written, so it points
                        // at the saved PNG.
                        ImageUtils.insertImageToGallery(mContext, path);
                        showTip(ivHead, "保存成功");
                    }
                } else {
                    showErrorTip(ivHead, "访问相册失败");
                }
            }
        });
    }

    @OnClick
    public void onViewClick(View v) {
        // topbar closes the screen, emotionExport saves, and other ids are ignored.
        switch (v.getId()) {
            case R.id.topbar:
                finish();
                break;
            case R.id.emotionExport:
                saveEmotion();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the i-th prebuilt fragment for the pager and reports the list size, which is two
     * here.
     */
    private class EmotionTabAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public EmotionTabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
