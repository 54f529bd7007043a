/*
 * Colour picker row in which the selected swatch is drawn at 28dp and the others at 24dp.
 * Selection is tracked by colour value rather than by index and starts at black.
 */
package com.elnodor.thai.leight.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class FrameColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedColor = Color.BLACK;
    
    public FrameColorAdapter(List<Integer> list) {
        super(R.layout.item_frame_color, list);
    }
    
    @Override
    protected void convert(BaseViewHolder holder, Integer color) {
        View v = holder.getView(R.id.v_item);
        v.setBackgroundColor(color);
        
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        // The Integer is unboxed, so any equal colour value matches; with black selected, a black
        // entry gets 28dp and a red one 24dp.
        if (selectedColor == color) {
            lp.width = lp.height = QMUIDisplayHelper.dp2px(getContext(), 28);
        } else {
            lp.width = lp.height = QMUIDisplayHelper.dp2px(getContext(), 24);
        }
        // Setting the params again makes the view lay out at the new size.
        v.setLayoutParams(lp);
    }
    
    public int getSelectedColor() {
        return selectedColor;
    }
    
    /**
     * The old row is found from the stored colour before it is overwritten. The position must be
     * within the list, since getItem reads it directly.
     */
    public void selectPosition(int checkedPosition) {
        int lastPosition = getItemPosition(selectedColor);
        selectedColor = getItem(checkedPosition);
        notifyItemChanged(lastPosition);
        notifyItemChanged(checkedPosition);
    }
}
