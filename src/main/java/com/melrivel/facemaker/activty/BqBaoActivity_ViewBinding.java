package com.melrivel.facemaker.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.melrivel.facemaker.R;

/**
 * Binds the preview, pager, tabs, headEdit and title, and routes topbar and headExport clicks to
 * onViewClick.
 */
public class BqBaoActivity_ViewBinding implements Unbinder {
  public BqBaoActivity_ViewBinding(BqBaoActivity target, View source) {
    // ivHead is read from R.id.iv. headEdit below is bound as a plain View with no cast.
    target.ivHead = c.c(source, R.id.iv, "field 'ivHead'", ImageView.class);
    target.viewPager = c.c(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    target.tabSegment = c.c(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.headEdit = c.b(source, R.id.headEdit, "field 'headEdit'");
    target.title = c.c(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = c.b(source, R.id.topbar, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    view = c.b(source, R.id.headExport, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }
}
