/*
 * Binds saved CollectionModel entries to item_video rows. Glide loads the image field with the
 * launcher icon as placeholder, and the title and stored time string are shown as text.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.entity.CollectionModel;

import youtoube.yinshipin.clip.R;

public class VideoAdapter extends BaseQuickAdapter<CollectionModel, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CollectionModel item) {
        Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title,item.getTitle());
        holder.setText(R.id.time,item.getTime());

    }

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected VideoAdapter() {
        // Rows start empty; data arrives later through the base adapter.
        super(R.layout.item_video);
    }
}
