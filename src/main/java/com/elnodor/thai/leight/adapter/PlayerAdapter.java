/*
 * Binds each MediaModel to an item_player row, with a Glide thumbnail from its path and a
 * placeholder while it loads, plus the name, size and duration text.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.entity.MediaModel;

import youtoube.yinshipin.clip.R;

public class PlayerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    /**
     * Starts with no data; rows are supplied later through the base adapter.
     */
    public PlayerAdapter() {
        super(R.layout.item_player);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaModel item) {
        // 加载缩略图
        Glide.with(getContext()).load(item.getPath())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.iv));
        holder.setText(R.id.tvname,item.getName());
        holder.setText(R.id.size,item.getSize());
        holder.setText(R.id.time,item.getDuration());
    }
}
