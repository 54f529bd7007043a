/*
 * Lists FileBean entries with their icon, name and size, plus a modified time that ClipboardHelper
 * derives from the file path on each bind. One row is marked by comparing each holder's adapter
 * position with selectedPosition. The matching row gets check level 2 and a visible edit view, and
 * every other row gets level 1 with edit hidden.
 */
package com.elnodor.thai.leight.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.core.ClipboardHelper;
import com.elnodor.thai.leight.entity.FileBean;

import youtoube.yinshipin.clip.R;

public class WjAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row renders as selected.
     */
    private int selectedPosition;

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        helper.setImageResource(R.id.iv_icon,item.getIconId());
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_size,item.getSize());
        helper.setText(R.id.tv_time, ClipboardHelper.getModifiedTime(item.getPath()));
        ImageView mCheck=helper.getView(R.id.iv_item_home_file_check);
        // The match is by position, not by item, so the mark stays on the same row index even when
        // the data changes.
        if (helper.getAdapterPosition()==selectedPosition){
            mCheck.setImageLevel(2);
            helper.setGone(R.id.edit,false);
        }else {
            mCheck.setImageLevel(1);
            helper.setGone(R.id.edit,true);
        }
    }

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected WjAdapter() {
        super(R.layout.item_wj);
    }

}
