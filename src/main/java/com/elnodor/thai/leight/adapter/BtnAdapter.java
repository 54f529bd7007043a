/*
 * Shows a list of strings as tabs in item_tab rows. The constructor is protected and passes no
 * initial list.
 */
package com.elnodor.thai.leight.adapter;

import youtoube.yinshipin.clip.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Binds a plain string into the title view.
 */
public class BtnAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, String title) {
        holder.setText(R.id.title,title);
    }

    protected BtnAdapter() {
        super(R.layout.item_tab);
    }
}
