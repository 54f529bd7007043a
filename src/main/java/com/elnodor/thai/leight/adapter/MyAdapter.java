/*
 * Shows MediaModel entries in item_my rows, with a thumbnail Glide loads from the path over an
 * ic_empty placeholder, plus the name, size and duration.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.entity.MediaModel;

import youtoube.yinshipin.clip.R;

public class MyAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public MyAdapter() {
        super(R.layout.item_my);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MediaModel mediaModel) {
        Glide.with(getContext())
                .load(mediaModel.getPath())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) baseViewHolder.findView(R.id.iv));

        baseViewHolder.setText(R.id.tvname, mediaModel.getName());
        // Size and duration are passed to setText unchanged; this adapter does no formatting.
        baseViewHolder.setText(R.id.size, mediaModel.getSize());
        baseViewHolder.setText(R.id.time, mediaModel.getDuration());
    }
}
