/*
 * Shows each image path in an item_image2 row through Glide, with ic_empty as the placeholder; it
 * differs from ImageAdapter only in the layout.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class ImageAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter2(List<String> list) {
        super(R.layout.item_image2, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        Glide.with(getContext())
                .load(path)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
    }
}
