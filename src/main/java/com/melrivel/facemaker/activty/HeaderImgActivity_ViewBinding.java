/*
 * Binds HeaderImgActivity to its layout. The view with id iv fills ivHead, and the pager and tabs
 * fill their own fields. The top bar, export and edit views each get a debounced listener calling
 * onViewClick, whose switch on view id chooses finishing, downloading or opening the editor. Every
 * lookup is required, so a missing id or a wrong view type throws while binding.
 */
package com.melrivel.facemaker.activty;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.melrivel.facemaker.R;

public class HeaderImgActivity_ViewBinding implements Unbinder {
    public HeaderImgActivity_ViewBinding(final HeaderImgActivity target, View source) {
        // The field and its id differ here: ivHead is found under R.id.iv, not under R.id.ivHead
        // as in the editor's binding.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivHead'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        View view;
        view = Utils.findRequiredView(source, R.id.topbar, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.headExport, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.headEdit, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
