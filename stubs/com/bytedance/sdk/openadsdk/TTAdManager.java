package com.bytedance.sdk.openadsdk;

import android.content.Context;

/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that is not rebuilt
 * here: it serves blank ads, plain views with the word 广告, and makes no network call.
 */

/** Hands out ad loaders. */
public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The SDK's own permission prompt; the stand-in needs no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
