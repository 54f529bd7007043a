/*
 * Single-choice list of strings in which the first entry starts checked. convert marks the checked
 * row by selecting its title and showing the check icon, and selection changes go through the
 * inherited selectPosition.
 */
package com.elnodor.thai.leight.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class ChoiceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public ChoiceAdapter(List<String> list) {
        super(R.layout.item_choice, list);
        checkedPosition = 0;
    }
    
    @Override
    protected void convert(BaseViewHolder holder, String choice) {
        holder.setText(R.id.title, choice);
        
        ImageView check = holder.getView(R.id.check);
        // The position comes from looking the string up in the data, not from the holder, so
        // duplicate strings resolve to the first match and share its checked state.
        int currentPosition = getItemPosition(choice);
        if (checkedPosition == currentPosition) {
            holder.getView(R.id.title).setSelected(true);
            check.setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.title).setSelected(false);
            // INVISIBLE keeps the icon's space, so rows keep the same width whether checked or
            // not.
            check.setVisibility(View.INVISIBLE);
        }
    }
}
