/*
 * Loads ads through the SDK manager held by AdManager2 and shows the first ad of each answer.
 * Banners go into a container, and interstitials are shown over the screen set last. setActivity
 * must come before each show, since both the slot id and the SDK loader are taken from that
 * activity, and AdManager2.init must already have run. Every loaded ad is kept until destroy
 * releases them all and forgets the activity.
 */
package com.melrivel.facemaker.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the banner and interstitial ads of the screen named by setActivity, and releases them.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static AdManager instance;
    /**
     * Grows by one on each load that returns an ad, and only destroy empties it.
     */
    private final List<TTNativeExpressAd> ads = new ArrayList<>();
    private Activity activity;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** The screen that the next ad is for. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void showBanner(ViewGroup container) {
        load(true, AppConfig.getBannerCodeId(activity), ad -> {
            container.removeAllViews();
            container.addView(ad.getExpressAdView());
        });
    }

    public void showInterstitial() {
        // Captured now, so an ad that arrives after setActivity has moved to another screen still
        // shows over this one. It is skipped if this screen is finishing by then.
        Activity target = activity;
        load(false, AppConfig.getInterstitialCodeId(activity), ad -> {
            if (!target.isFinishing()) {
                ad.showInteractionExpressAd(target);
            }
        });
    }

    private void load(boolean banner, String codeId, Shower shower) {
        TTAdNative adNative = AdManager2.getManager().createAdNative(activity);
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).build();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> loaded) {
                if (loaded == null || loaded.isEmpty()) {
                    return;
                }
                ads.add(loaded.get(0));
                shower.show(loaded.get(0));
            }
        };
        if (banner) {
            adNative.loadBannerExpressAd(slot, listener);
        } else {
            adNative.loadInteractionExpressAd(slot, listener);
        }
    }

    /** Releases every ad loaded so far. */
    public void destroy() {
        for (TTNativeExpressAd ad : ads) {
            ad.destroy();
        }
        ads.clear();
        activity = null;
    }

    private interface Shower {
        void show(TTNativeExpressAd ad);
    }
}
