package com.bytedance.sdk.openadsdk;

import android.view.View;

/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service that is not rebuilt
 * here: it serves blank ads, plain views with the word 广告, and makes no network call.
 */

/** A splash ad: shown once its view is attached, over when its time runs out. */
public class TTSplashAd {
    /** How long the ad shows, in milliseconds. */
    static final long SHOW_TIME = 3000;
    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(View view) {
        this.view = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(v, getInteractionType());
                    }
                });
                v.postDelayed(() -> {
                    if (listener != null) {
                        listener.onAdTimeOver();
                    }
                }, SHOW_TIME);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    /** 3: the ad opens a landing page; 4 would download an app. */
    public int getInteractionType() {
        return 3;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores listener, so no download progress is ever reported; Pangle reports through it while
     * an ad's app downloads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
