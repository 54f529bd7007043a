/*
 * Shows each image path in an item_image row through Glide, with ic_empty shown until the image
 * loads; the constructor's list is the data.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> list) {
        super(R.layout.item_image, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        Glide.with(getContext())
                .load(path)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
    }
}
