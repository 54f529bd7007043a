/*
 * Lists local videos with their name, a readable size, the duration formatted by ClipboardHelper,
 * and a thumbnail Glide loads from the video's url.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.core.ClipboardHelper;
import com.elnodor.thai.leight.entity.LocalVideoInfo;

import youtoube.yinshipin.clip.R;

public class LocalVideoAdapter extends BaseQuickAdapter<LocalVideoInfo, BaseViewHolder> {
    public LocalVideoAdapter() {
        super(R.layout.item_local_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalVideoInfo localVideoInfo) {
        holder.setText(R.id.title, localVideoInfo.getName());
        holder.setText(R.id.size, ClipboardHelper.formatSize(localVideoInfo.getSize()));
        holder.setText(R.id.time, ClipboardHelper.formatDuration(localVideoInfo.getDuration()));
        // No placeholder is set, so the thumbnail view stays empty until Glide delivers the image.
        Glide.with(getContext())
                .load(localVideoInfo.getUrl())
                .into((ImageView) holder.getView(R.id.iv));
    }
}
