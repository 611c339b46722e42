/*
 * Fills LauncherActivity's splash container field from the inflated layout when ButterKnife binds
 * it, and its unbind does nothing.
 */
package com.melrivel.facemaker.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivel.facemaker.R;

/**
 * Binds the container that the splash ad is shown in.
 */
public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        // Throws if the layout lacks splash_container or if that view is not a FrameLayout.
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
