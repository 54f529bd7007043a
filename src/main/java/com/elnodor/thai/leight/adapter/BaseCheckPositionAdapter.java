/*
 * Base class for lists with one highlighted row. The public checkedPosition holds the chosen index
 * and starts at 0 by Java default; selectPosition moves it and redraws both affected rows, and
 * subclasses style the checked row in convert.
 */
package com.elnodor.thai.leight.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter <T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public int checkedPosition;
    
    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
    
    /**
     * Returns false without redrawing when the position is already checked or past the last item;
     * with 3 items, selectPosition(3) returns false.
     */
    public boolean selectPosition(int position) {
        if (checkedPosition == position) return false;
        if (position > getItemCount() - 1) {
            return false;
        }

        int lastPosition = checkedPosition;
        checkedPosition = position;
        // The old row is redrawn to drop its highlight and the new one to gain it.
        notifyItemChanged(lastPosition);
        notifyItemChanged(checkedPosition);
        return true;
    }
}
