/*
 * Screens extend this and supply a layout id. onCreate points mContext and mActivity at the
 * screen, joins the bus if needed, inflates and binds, then runs the hooks. onDestroy undoes this:
 * it dismisses the loading tip, unbinds the views and leaves the bus.
 */
package com.melrivel.facemaker.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: sets the layout of getLayoutId, binds it, then calls initViews and
 * initData. A screen with subscriber methods is on the default event bus from creation to
 * destruction.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** How long a tip stays, in milliseconds. */
    private static final long TIP_DURATION = 1500;
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // EventBus refuses to register an object that has no @Subscribe methods, so screens
        // without any are kept off the bus.
        if (hasSubscriberMethods()) {
            EventBus.getDefault().register(this);
        }
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks its views up in the content just set.
        // The hooks that follow rely on the bound fields.
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    private boolean hasSubscriberMethods() {
        // Looks only at the methods declared by the screen's own class, so subscriber methods that
        // exist only in a superclass do not cause registration.
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /** Builds the loading tip ahead of its first use. */
    protected void prepare() {
        loadingDialog = tipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "");
    }

    /**
     * Builds the dialog on the first call only. Later calls, and any call after prepare, reuse
     * that dialog with the text it was built with.
     */
    public void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = tipDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, text);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** Shows text with a failure icon; view dismisses it after a moment. */
    public void showErrorTip(View view, String text) {
        showTip(view, tipDialog(QMUITipDialog.Builder.ICON_TYPE_FAIL, text));
    }

    /** Shows text alone; view dismisses it after a moment. */
    public void showTip(View view, String text) {
        showTip(view, tipDialog(QMUITipDialog.Builder.ICON_TYPE_NOTHING, text));
    }

    private void showTip(View view, QMUITipDialog tip) {
        tip.show();
        // Each call builds a new dialog and queues its dismissal on view to run TIP_DURATION
        // later.
        view.postDelayed(tip::dismiss, TIP_DURATION);
    }

    private QMUITipDialog tipDialog(int iconType, String text) {
        return new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(text).create();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing loading tip first, before the window goes away.
        hideLoading();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
