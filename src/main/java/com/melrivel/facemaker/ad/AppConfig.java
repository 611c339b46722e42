/*
 * Static ad settings. The app and slot ids are read from string resources on each call, and the
 * public flags and counts start as ads on, channel off and zero counts until something sets them.
 */
package com.melrivel.facemaker.ad;

import android.content.Context;

import com.melrivel.facemaker.R;

/**
 * Ad settings: the slot ids, and what the remote config that the launcher reads sets.
 */
public class AppConfig {
    /**
     * Plain mutable statics shared by the whole process, which AppTestCase resets before each
     * test.
     */
    public static boolean showAd = true;
    public static boolean channelEnabled;
    public static int videoCount;
    public static int dialogCount;

    /** The key under which the remote config lists this app: its package name. */
    public static String getKey(Context context) {
        return context.getPackageName();
    }

    public static String getAppId(Context context) {
        return context.getString(R.string.ad_app_id);
    }

    public static String getSplashCodeId(Context context) {
        return context.getString(R.string.ad_splash_code_id);
    }

    public static String getBannerCodeId(Context context) {
        return context.getString(R.string.ad_banner_code_id);
    }

    public static String getInterstitialCodeId(Context context) {
        return context.getString(R.string.ad_interstitial_code_id);
    }
}
