package com.melrivel.facemaker.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.facemaker.R;

/**
 * Binds the four About views. topBar comes from R.id.topbar, and the others from ids named like
 * their fields.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvVersion = c.c(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvKefu = c.c(source, R.id.tvKefu, "field 'tvKefu'", TextView.class);
    target.tvDesc = c.c(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }
}
