/*
 * Connects HeadEditActivity to its layout. Five required lookups fill ivHead, viewPager,
 * tabSegment, stickerView and headLayout. The top bar and the export view get debounced listeners
 * that both call onViewClick, where the view id decides between finishing and exporting. A missing
 * id or a mismatched view type makes the constructor throw, so the layout must define all seven
 * ids.
 */
package com.melrivel.facemaker.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.melrivel.facemaker.R;
import com.melrivel.facemaker.view.StickerView;

public class HeadEditActivity_ViewBinding implements Unbinder {
    public HeadEditActivity_ViewBinding(final HeadEditActivity target, View source) {
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.topbar, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // headExport reaches exportHeadImage through the switch in onViewClick.
        view = Utils.findRequiredView(source, R.id.headExport, "method 'onViewClick'");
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
