/*
 * Shows the ColorPalette colours as rounded swatches. Each swatch is outlined in its own colour,
 * and only the checked one, which starts at position 0, is filled.
 */
package com.elnodor.thai.leight.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.core.ColorPalette;

import youtoube.yinshipin.clip.R;

public class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
    public ColorAdapter() {
        super(R.layout.item_color, ColorPalette.getColors());
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer color) {
        View view = holder.getView(R.id.iv_item);
        // mutate() gives this view its own drawable state, so changing stroke and fill here does
        // not alter other views that share the same background resource.
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        drawable.setStroke(SizeUtils.dp2px(1.0F), color);
        drawable.setCornerRadius(SizeUtils.dp2px(15.0F));

        // The row is matched by colour value, so a colour listed twice maps to its first index.
        if (getItemPosition(color) == checkedPosition) {
            drawable.setColor(color);
        } else {
            drawable.setColor(Color.TRANSPARENT);
        }
    }
}
