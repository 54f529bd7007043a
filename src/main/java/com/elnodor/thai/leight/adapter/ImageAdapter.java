package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import youtoube.yinshipin.clip.R;

/**
 * Grid of image paths bound into item_image rows.
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> list) {
        super(R.layout.item_image, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        // R.mipmap.ic_empty is passed along with the path.
        b_2.u(getContext())
                .t(path)
                .T(R.mipmap.ic_empty)
                .c1((ImageView) holder.findView(R.id.img));
    }
}
