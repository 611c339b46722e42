/*
 * Assigns to the list field of a HeadImgFragment the required RecyclerView with id list, found in
 * the given source view; unbind leaves the field set.
 */
package com.melrivel.facemaker.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivel.facemaker.R;

public class HeadImgFragment_ViewBinding implements Unbinder {
  public HeadImgFragment_ViewBinding(HeadImgFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
