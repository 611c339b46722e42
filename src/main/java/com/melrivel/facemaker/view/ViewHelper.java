/*
 * Static window helpers for screens. The private constructor stops instances, and setup passes the
 * activity to QMUI's status bar helper twice.
 */
package com.melrivel.facemaker.view;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Window setup shared by screens.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** Lays the screen under a translucent status bar with dark icons. */
    public static void setup(Activity activity) {
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }
}
