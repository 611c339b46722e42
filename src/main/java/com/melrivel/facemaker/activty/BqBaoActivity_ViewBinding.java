/*
 * Binds five BqBaoActivity views by id and attaches debouncing click listeners to topbar and
 * headExport, both forwarding to onViewClick. Each required lookup throws if its id is absent from
 * the source layout. headEdit is taken as a plain View because only its visibility is changed.
 * unbind has no body, so nothing is released.
 */
package com.melrivel.facemaker.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.melrivel.facemaker.R;

public class BqBaoActivity_ViewBinding implements Unbinder {
  public BqBaoActivity_ViewBinding(BqBaoActivity target, View source) {
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivHead'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.headEdit = Utils.findRequiredView(source, R.id.headEdit, "field 'headEdit'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.topbar, "method 'onViewClick'");
    // The top bar itself is clickable, so a tap anywhere on it finishes the activity through
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.headExport, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
