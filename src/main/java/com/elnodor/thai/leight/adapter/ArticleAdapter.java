/*
 * Binds each DataModel to an item_article row, with its img loaded into the image view through
 * Glide and its title and locationName put into two text views. The list given to the constructor
 * becomes the adapter's data.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.entity.DataModel;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ArticleAdapter(List<DataModel> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataModel dataModel) {
        // Glide shows ic_empty until the image arrives, so a recycled row does not keep the
        // previous item's picture while loading.
        Glide.with(getContext())
                .load(dataModel.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));

        holder.setText(R.id.title, dataModel.title);
        holder.setText(R.id.tv_type, dataModel.locationName);
    }
}
