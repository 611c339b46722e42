/*
 * Tab pages extend this. onCreateView inflates the layout without attaching it, binds its views,
 * runs initView, initEvent and setListeners in that order, and returns the root. onDestroyView
 * unbinds the views. The loading and tip calls are passed on to the hosting activity.
 */
package com.melrivel.facemaker.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every tab page: inflates getLayoutId, binds it, then calls initView, initEvent and
 * setListeners. Its tips go through its BaseActivity's.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void setListeners();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container only supplies layout parameters, because the fragment manager attaches the
        // view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        setListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private BaseActivity baseActivity() {
        // Throws if the fragment is not attached, and the cast fails unless the host screen
        // extends BaseActivity.
        return (BaseActivity) requireActivity();
    }

    public void showLoading(String text) {
        baseActivity().showLoading(text);
    }

    public void hideLoading() {
        baseActivity().hideLoading();
    }

    public void showErrorTip(View view, String text) {
        baseActivity().showErrorTip(view, text);
    }

    public void showTip(View view, String text) {
        baseActivity().showTip(view, text);
    }
}
