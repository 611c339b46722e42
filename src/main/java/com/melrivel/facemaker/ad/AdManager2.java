/*
 * Holds the one ad SDK manager of the process. The first init starts the SDK and later calls do
 * nothing, and getManager returns null until init has run.
 */
package com.melrivel.facemaker.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK once and hands out its manager.
 */
public class AdManager2 {
    private static TTAdManager manager;

    public static void init(Context context) {
        if (manager == null) {
            // Uses the application context, whatever context the caller passes.
            manager = TTAdSdk.init(context.getApplicationContext(),
                    new TTAdConfig.Builder().appId(AppConfig.getAppId(context)).build());
        }
    }

    public static TTAdManager getManager() {
        return manager;
    }
}
