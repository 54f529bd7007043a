/*
 * Shows media items in a picking grid, where a tap toggles an item in an ordered selection list
 * capped at maxCount. A listener hears each change, or a tap that is refused because the cap is
 * reached. The selection lives only in selectedItems, and convert reads that list to tick each
 * checkbox, so every change to it is followed by notifyItemChanged on the affected rows. Items
 * with flag 1 show the audio icon, and other items get a Glide image loaded from their path.
 */
package com.elnodor.thai.leight.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

import youtoube.yinshipin.clip.R;

/**
 * 媒体选择适配器
 * 
 */
public class PickerMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {
    /**
     * Upper bound on selectedItems; the value 1 makes a new tap replace the current pick instead
     * of being refused.
     */
    private final int maxCount;
    /**
     * Holds picks in tap order; contains and remove rely on MediaModel equality, and convert uses
     * that same check to decide which rows show ticked.
     */
    private final ArrayList<MediaModel> selectedItems = new ArrayList<>();

    /**
     * onSelectionChanged receives the new selection size after every add or remove;
     * onSelectionFull fires when a tap on an unpicked item is refused.
     */
    public interface SelectionListener {
        void onSelectionChanged(int count);
        void onSelectionFull();
    }

    /**
     * May stay null; every callback site checks it before calling.
     */
    private SelectionListener listener;

    public PickerMediaAdapter(List<MediaModel> data, int maxCount) {
        super(R.layout.item_picker_media, data);
        // Registers the adapter as its own click listener, so taps reach onItemClick below.
        setOnItemClickListener(this);
        this.maxCount = maxCount;
    }

    // 构造函数，接受已选择的媒体列表
    public PickerMediaAdapter(List<MediaModel> data, int maxCount, ArrayList<MediaModel> alreadySelectedItems) {
        super(R.layout.item_picker_media, data);
        setOnItemClickListener(this);
        this.maxCount = maxCount;
        // Copies the given picks in, so rows holding equal items start ticked; later edits to the
        // caller's list do not affect this one.
        this.selectedItems.clear();
        this.selectedItems.addAll(alreadySelectedItems);
    }

    /**
     * Example with maxCount 3 and two items picked: tapping a picked row removes it and reports 1;
     * tapping a new row adds it and reports 3; a further new tap changes nothing and calls
     * onSelectionFull.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        MediaModel clickedItem = getItem(position);
        if (selectedItems.contains(clickedItem)) {
            selectedItems.remove(clickedItem);
            notifyItemChanged(position);  // 只更新被点击的项
            if(listener != null) listener.onSelectionChanged(selectedItems.size());
        } else {
            // With a cap of 1, a new tap swaps the pick: the old item's position is looked up
            // before clearing so that row can be redrawn unticked, then the new item is added and
            // its row redrawn.
            if (maxCount == 1 && selectedItems.size() == maxCount) {
                // 特殊处理 maxCount 为 1 的情况
                int previousPosition = getItemPosition(selectedItems.get(0));
                selectedItems.clear();  // 清除之前的选择
                notifyItemChanged(previousPosition);  // 更新之前选择的项
                selectedItems.add(clickedItem);
                notifyItemChanged(position);  // 更新新选择的项
                if(listener != null) listener.onSelectionChanged(selectedItems.size());
            } else if (selectedItems.size() != maxCount) {
                selectedItems.add(clickedItem);
                notifyItemChanged(position);  // 只更新被点击的项
                if(listener != null) listener.onSelectionChanged(selectedItems.size());
            } else {
                // The cap is reached and maxCount is not 1, so the selection stays as it is.
                if(listener != null) listener.onSelectionFull();
            }
        }
    }

    /**
     * The checkbox is reset from selectedItems on every bind, so a recycled holder never keeps the
     * tick from its previous item.
     */
    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        QMUIRadiusImageView2 mImg=holder.getView(R.id.qiv2_item);
        // 处理图片/媒体文件
        if (item.getFlag()==1){
            mImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mImg.setImageResource(R.drawable.icon_audio);
        } else {
            mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getPath()).into(mImg);
        }
        // 设置展示状态
        CheckBox cb = holder.getView(R.id.cb_item);
        cb.clearFocus();
        cb.setChecked(selectedItems.contains(item));
        // 显示时长
        TextView tv = holder.getView(R.id.tv_item);
        // Flag 0 hides the duration text; any other flag shows getDuration().
        if (item.getFlag()==0){
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.getDuration());
        }
    }
    
    /**
     * Returns the live list rather than a copy, so caller edits change what convert ticks but do
     * not redraw any rows.
     */
    public ArrayList<MediaModel> getSelectedItems() {
        return selectedItems;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}
