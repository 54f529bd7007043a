/*
 * Binds each DataModel search result to an item_search row. The img field loads through Glide
 * behind a placeholder, and the title and locationName fields are shown as text.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.entity.DataModel;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class SearchAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data, one row per entry.
     */
    public SearchAdapter(List<DataModel> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        // 加载图片
        Glide.with(getContext()).load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title,item.title);
        holder.setText(R.id.tv_type,item.locationName);

    }
}
