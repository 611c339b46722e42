/*
 * Binds each EmotionEntity to one item_image cell by handing its big_url to Glide. Glide loads the
 * image asynchronously into the cell's iv view and replaces any earlier load on that recycled
 * view.
 */
package com.melrivel.facemaker.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.facemaker.R;
import com.melrivel.facemaker.entity.EmotionEntity;

/**
 * Grid of emoticons, each loaded from its URL.
 */
public class EmotionAdapter extends BaseQuickAdapter<EmotionEntity, BaseViewHolder> {
    public EmotionAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, EmotionEntity item) {
        Glide.with(getContext()).load(item.getBig_url()).into(holder.<ImageView>getView(R.id.iv));
    }
}
