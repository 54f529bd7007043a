/*
 * Shows each string of the given list as the title text of its own item_tab row.
 */
package com.elnodor.thai.leight.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TabAdapter(List<String> data) {
        super(R.layout.item_tab,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title,item);
    }

}
