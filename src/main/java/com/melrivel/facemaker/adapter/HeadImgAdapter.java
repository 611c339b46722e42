/*
 * Binds each HeadImgEntity to one item_image cell and lets Glide load its picture into the iv
 * view.
 */
package com.melrivel.facemaker.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melrivel.facemaker.R;
import com.melrivel.facemaker.entity.HeadImgEntity;

/**
 * Grid of avatars, emoticons or stickers: a bundled image when resId is set, else the thumb URL.
 */
public class HeadImgAdapter extends BaseQuickAdapter<HeadImgEntity, BaseViewHolder> {
    public HeadImgAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, HeadImgEntity item) {
        // A resId of 0, the int default, means there is no bundled image, so Glide gets the thumb
        // URL string. Otherwise it gets the boxed resource id.
        Object source = item.getResId() != 0 ? item.getResId() : item.getThumb();
        Glide.with(getContext()).load(source).into(holder.<ImageView>getView(R.id.iv));
    }
}
