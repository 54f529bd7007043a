package com.elnodor.thai.leight.adapter;

import androidx.media.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Binds a plain string into the title view from androidx.media.R.
 */
public class BtnAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, String title) {
        holder.setText(R.id.title,title);
    }

    protected BtnAdapter() {
        super(youtoube.yinshipin.clip.R.layout.item_tab);
    }
}
