/*
 * Home screen. initViews asks AdManager2 for permissions if needed, shows an interstitial and a
 * banner, then builds three tabs, each backed by a HomeFragment given its own type key. The tab
 * strip and the pager are linked, so choosing a tab moves the pager and swiping moves the
 * indicator. Clicks on four icons start BqBaoActivity, HeadImgActivity, SettingActivity or
 * EmotionEditActivity, and onDestroy calls destroy on the ad manager.
 */
package com.melrivel.facemaker;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.melrivel.facemaker.activty.BqBaoActivity;
import com.melrivel.facemaker.activty.EmotionEditActivity;
import com.melrivel.facemaker.activty.HeaderImgActivity;
import com.melrivel.facemaker.activty.SettingActivity;
import com.melrivel.facemaker.ad.AdManager;
import com.melrivel.facemaker.ad.AdManager2;
import com.melrivel.facemaker.base.BaseActivity;
import com.melrivel.facemaker.base.BaseFragment;
import com.melrivel.facemaker.fragment.HomeFragment;
import com.melrivel.facemaker.view.ViewHelper;

import com.melrivel.facemaker.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        AdManager2.getManager().requestPermissionIfNecessary(mActivity);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        ViewHelper.setup(this);
        // The interstitial and the banner are each requested through AdManager.getInstance() after
        // setActivity(this), so the manager works against this activity.
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showInterstitial();
        AdManager bannerManager = AdManager.getInstance();
        bannerManager.setActivity(this);
        bannerManager.showBanner(bannerView);
        prepare();
        initTabs();
    }

    private void initTabs() {
        List<BaseFragment> tabFragments = new ArrayList<>();
        // titles and types are paired by index: tab i shows titles[i] and its fragment gets
        // types[i], so both arrays must keep three entries to match the loop bound.
        String[] titles = new String[]{"热门", "推荐", "流行"};
        String[] types = new String[]{"remen", "tuijian", "liuxing"};
        tabSegment.reset();
        // The value from dpToPx(16) is reused below as the item spacing and as the strip's left
        // and right padding.
        int space = JsonUtils.dpToPx(mContext, 16);
        com.qmuiteam.qmui.widget.tab.QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        for (int i = 0; i < 3; i++) {
            tabBuilder.setText(titles[i]);
            // Unselected tabs are black and the selected one uses the purple accent color.
            tabBuilder.setColor(Color.parseColor("#000000"), Color.parseColor("#A245DE"));
            tabSegment.addTab(tabBuilder.build(mContext));
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.setType(types[i]);
            tabFragments.add(homeFragment);
        }

        tabSegment.setIndicator(new com.qmuiteam.qmui.widget.tab.QMUITabIndicator(JsonUtils.dpToPx(mContext, 2), false, true));
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.setItemSpaceInScrollMode(space);
        tabSegment.setPadding(space, 0, space, 0);
        // The strip is refreshed only after every addTab call and indicator setting above, so it
        // shows all three tabs at once.
        tabSegment.notifyDataChanged();
        MainTabAdapter mainTabAdapter = new MainTabAdapter(getSupportFragmentManager(), tabFragments);
        viewPager.setAdapter(mainTabAdapter);
        // Passing false keeps the tabs built above instead of taking titles from the adapter,
        // which supplies no page titles.
        tabSegment.setupWithViewPager(viewPager, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad manager is released when this screen is destroyed, since it was bound to this
        // activity in initViews.
        AdManager.getInstance().destroy();
    }

    @OnClick
    public void onViewClick(View v) {
        // intent stays null for any id not listed below, so an unmatched click starts nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ivbq:
                intent = new Intent(mContext, BqBaoActivity.class);
                break;
            case R.id.ivtx:
                intent = new Intent(mContext, HeaderImgActivity.class);
                break;
            case R.id.ivme:
                intent = new Intent(mContext, SettingActivity.class);
                break;
            case R.id.editEmotion:
                intent = new Intent(mContext, EmotionEditActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Serves the prebuilt fragment list to the pager: position i returns the i-th fragment, and
     * the count is the list size, which is three here.
     */
    private class MainTabAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public MainTabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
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
