/*
 * Shows ArticleModel items in item_article rows, loading the image with Glide over an ic_empty
 * placeholder and setting the title; the protected constructor passes no list.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.entity.ArticleModel;

import youtoube.yinshipin.clip.R;

public class HomeAdapter3 extends BaseQuickAdapter<ArticleModel,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, ArticleModel articleModel) {
        Glide.with(getContext())
                .load(articleModel.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) holder.findView(R.id.img));

        // item_article also contains the tv_type view that ArticleAdapter fills; here it keeps
        // whatever the layout defines.
        holder.setText(R.id.title, articleModel.title);
    }

    protected HomeAdapter3() {
        super(R.layout.item_article);
    }
}
