/*
 * Wires an EmotionEditActivity to its inflated layout. The constructor looks up five views by id,
 * casts each one to the declared widget type and stores it in the activity's fields. It then hooks
 * the top bar and the export button to the activity's onViewClick.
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

public class EmotionEditActivity_ViewBinding implements Unbinder {
    public EmotionEditActivity_ViewBinding(final EmotionEditActivity target, View source) {
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent or the view has another type, so a layout missing any of these ids fails as soon
        // as the binding is built.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.topbar, "method 'onViewClick'");
        // Both click targets share one handler, so onViewClick has to tell them apart by view id;
        // DebouncingOnClickListener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.emotionExport, "method 'onViewClick'");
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
