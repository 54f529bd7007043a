/*
 * Shows each drawable resource id from ColorPalette.getWatermarkIcons() as the image of an
 * item_watermark row; the list is taken once, at construction.
 */
package com.elnodor.thai.leight.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.core.ColorPalette;

import youtoube.yinshipin.clip.R;

public class WatermarkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    public WatermarkAdapter() {
        super(R.layout.item_watermark, ColorPalette.getWatermarkIcons());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer iconRes) {
        baseViewHolder.setImageResource(R.id.iv_item,iconRes);
    }
}
