/*
 * Holds the process-wide Application object. onCreate stores it in two static fields, then starts
 * each SDK in a fixed order, and the static getters hand those fields to other code. Both getters
 * return null until onCreate has run. getFaceDir gives the shared folder that the image screens
 * save into.
 */
package com.melrivel.facemaker;

import android.app.Application;
import android.content.Context;

import cn.bmob.v3.Bmob;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.melrivel.facemaker.ad.AdManager2;
import com.melrivel.facemaker.util.HttpInitializer;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class App extends Application {
    private static Context context;
    private static App instance;

    public static Context getAppContext() {
        return context;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 初始化Bugly
     */
    private void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // The channel string resource is read here and again for analytics, so both services
        // report under the same channel label.
        strategy.setAppChannel(getString(R.string.channel));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true,strategy);
    }

    /**
     * 初始化友盟
     */
    private void initUmengAnalytics() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex install
        androidx.multidex.MultiDex.install(this);
    }

    public String getFaceDir() {
        // The trailing slash lets callers append a file name directly, as the image screens do.
        return getExternalFilesDir("face").getPath() + "/";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before any SDK starts, so code run during initialization can
        // already use getAppContext and getInstance.
        context = this;
        instance = this;
        AdManager2.init(this);
        Bmob.initialize(context, "YOUR_BMOB_APP_ID");
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.init(this);
        LitePal.initialize(this);
        initCrashReport();
        initUmengAnalytics();
    }

}
