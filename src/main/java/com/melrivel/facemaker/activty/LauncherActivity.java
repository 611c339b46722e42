/*
 * Runs startup: fetch a remote JSON config, apply it to AppConfig, wait one second, then either
 * show a splash ad or go straight to MainActivity. initData starts the fetch, and both a parsed
 * response and repeated failures end in scheduleNextStep. showSplashOrMain branches on
 * AppConfig.showAd; the ad path loads VIP state and requests a splash ad. The ad's error, timeout,
 * skip and time-over callbacks open MainActivity and finish this screen. The window is made full
 * screen with no title before the base onCreate runs.
 */
package com.melrivel.facemaker.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melrivel.facemaker.MainActivity;
import com.melrivel.facemaker.R;
import com.melrivel.facemaker.ad.AdManager2;
import com.melrivel.facemaker.ad.AppConfig;
import com.melrivel.facemaker.base.BaseActivity;
import com.melrivel.facemaker.loginAndVip.VipManager;
import com.rxjava.rxlife.RxLife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import j.f.i.q;

public class LauncherActivity extends BaseActivity {
    private TTAdNative adNative;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Counts failed config fetches, starting at 1. Errors 1 to 3 trigger a refetch, and the fourth
     * error (count 4 > 3) moves on, so at most four requests are made.
     */
    private int retryCount = 1;

    /**
     * Finishing here means that going back from MainActivity does not return to the launcher.
     */
    private void startMainActivity() {
        startActivity(new Intent(mActivity, MainActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * Requests the config as a String; RxLife.toMain delivers the result on the main thread and
     * disposes of the request along with this activity.
     */
    private void fetchAdConfig() {
        q.k("https://config.example/adConfig.json?OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=36001611404859&Signature=YOUR_SIGNATURE")
                .b(String.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> parseAdConfig(result), error -> onConfigError(error));
    }

    /**
     * Any failure while parsing, such as malformed JSON or a missing data array, is caught and
     * printed. The finally block still schedules the next step, so startup continues with whatever
     * AppConfig values were already set.
     */
    private void parseAdConfig(String result) throws Throwable {
        try {
            JsonObject root = new com.google.gson.Gson().fromJson(result, JsonObject.class);
            // Use the first entry whose key matches this app and which has a value for this channel
            for (JsonElement element : root.getAsJsonArray("data")) {
                JsonObject item = element.getAsJsonObject();
                // An entry counts only if it has both a key and a field named by the channel
                // string resource. Its key is then compared case-insensitively with
                // AppConfig.getKey.
                if (item.has("key") && item.has(getString(R.string.channel))) {
                    if (AppConfig.getKey(mActivity).equalsIgnoreCase(item.get("key").getAsString())) {
                        // Example: a channel field of "1.0" enables the channel and fixes
                        // videoCount at 5 and dialogCount at 10. With "0" and videoCount 3,
                        // videoCount becomes 3, and dialogCount keeps its previous value unless
                        // the entry supplies one.
                        AppConfig.channelEnabled = "1.0".equals(item.get(getString(R.string.channel)).getAsString());
                        if (AppConfig.channelEnabled) {
                            AppConfig.videoCount = 5;
                            AppConfig.dialogCount = 10;
                        } else {
                            if (item.has("videoCount")) {
                                AppConfig.videoCount = item.get("videoCount").getAsInt();
                            }
                            if (item.has("dialogCount")) {
                                AppConfig.dialogCount = item.get("dialogCount").getAsInt();
                            }
                        }
                        // Only the first matching entry is applied; later entries are not read.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            scheduleNextStep();
        }
    }

    private void onConfigError(Throwable error) throws Throwable {
        if (retryCount > 3) {
            scheduleNextStep();
        } else {
            fetchAdConfig();
        }
        retryCount++;
    }

    /**
     * Runs one second after the config step; showAd decides whether any VIP or ad loading happens
     * at all.
     */
    private void showSplashOrMain() {
        if (AppConfig.showAd) {
            VipManager.loadUser();
            VipManager.loadVip();
            VipManager.refresh();
            loadSplashAd();
        } else {
            startMainActivity();
        }
    }

    /**
     * The ad is requested at 1080 by 1920 pixels with a 3000 ms load timeout, which is the last
     * argument of loadSplashAd; if it expires, onTimeout opens MainActivity.
     */
    private void loadSplashAd() {
        adNative = AdManager2.getManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getSplashCodeId(LauncherActivity.this))
                .setImageAcceptedSize(1080, 1920)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("LauncherActivity", String.valueOf(message));
                startMainActivity();
            }

            @Override
            public void onTimeout() {
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("LauncherActivity", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // The ad view is attached only if the container is bound and the activity is not
                // already finishing; otherwise the app moves on at once.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                } else {
                    startMainActivity();
                }

                // Clicks and shows are only logged, while skip and time-over move on to
                // MainActivity.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("LauncherActivity", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("LauncherActivity", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("LauncherActivity", "onAdSkip");
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("LauncherActivity", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                // Interaction type 4: the ad downloads an app
                if (ad.getInteractionType() != 4) {
                    return;
                }
                ad.setDownloadListener(new TTAppDownloadListener() {
                    // Records the first active-download callback; the other download callbacks
                    // have no effect.
                    boolean started = false;

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!started) {
                            started = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                });
            }
        }, 3000);
    }

    private void scheduleNextStep() {
        // new Handler() uses the current thread's looper, and the callers run on the main thread,
        // so showSplashOrMain runs there 1000 ms later.
        new Handler().postDelayed(this::showSplashOrMain, 1000);
    }

    @Override
    protected void initData() {
        // The ad manager is initialised before the early return, so this runs even when the launch
        // only closes itself.
        AdManager2.init(this);
        // Launched again while the app's task already exists: just close
        boolean broughtToFront = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        if (broughtToFront) {
            finish();
            return;
        }
        fetchAdConfig();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the transition animations for every finish of this screen,
        // including the one in startMainActivity.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before content is added to the window, so both window
        // settings are applied before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removes the splash ad view from the container before the activity is torn down.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
