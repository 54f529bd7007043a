package com.elnodor.thai.leight.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.entity.HomeFileModel;

import java.util.ArrayList;
import java.util.List;

import youtoube.yinshipin.clip.R;

/**
 * Lists files with name, time, an optional count line, an icon and a check icon, and keeps the
 * user's picks in selectedItems. Row taps and long presses go to an OnItemListener together with
 * the item's position. Taps on the check icon change the selection in one of two ways chosen by
 * selectionMode. The check icon's image level encodes its state: 1 means unchecked and 2 means
 * checked.
 */
public class HomeFileAdapter extends BaseQuickAdapter<HomeFileModel, BaseViewHolder> {

    /**
     * When true, checking an item makes it the only selected one; when false, the check toggles
     * and several items can be picked.
     */
    private boolean selectionMode = false;
    private OnItemListener listener;
    /**
     * Membership relies on the model's equals through contains and remove. getSelectedItems
     * returns this same list, so callers see and can change it.
     */
    private final ArrayList<HomeFileModel> selectedItems = new ArrayList<>();

    public HomeFileAdapter(List<HomeFileModel> list) {
        super(R.layout.item_home_file, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeFileModel data) {
        holder.setText(R.id.tv_item_home_file_name, data.getFileName());
        holder.setText(R.id.tv_item_home_file_time, data.getTime());

        ImageView ivIcon = holder.getView(R.id.iv_item_home_file);
        // Only flag 9 loads a centre-cropped thumbnail from the file itself over a default_bg
        // placeholder; every other flag uses the model's icon resource.
        if (data.getFlag() != 9) {
            ivIcon.setImageResource(data.getIcon());
        } else {
            Glide.with(getContext())
                    .load(data.getFile())
                    .placeholder(R.color.default_bg)
                    .apply(new RequestOptions()
                            .centerCrop())
                    .into(ivIcon);
        }

        TextView tvDes = holder.getView(R.id.tv_item_home_file_des);
        // TextUtils.isEmpty is true for both null and "", so the description line is hidden in
        // either case.
        if (TextUtils.isEmpty(data.getCount())) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(data.getCount());
        }

        ImageView ivCheck = holder.getView(R.id.iv_item_home_file_check);
        ivCheck.setVisibility(View.VISIBLE);
        // The level is recomputed from selectedItems on every bind, so a recycled row shows the
        // state of its current item.
        ivCheck.setImageLevel(selectedItems.contains(data) ? 2 : 1);
        // The listeners are replaced on each bind, so the lambdas capture the item the row shows
        // now, not one it showed earlier.
        holder.getView(R.id.ll_item_home_file).setOnClickListener(v -> onItemClick(data, v));
        holder.getView(R.id.iv_item_home_file_check).setOnClickListener(v -> onCheckClick(data, ivCheck, v));
        holder.getView(R.id.ll_item_home_file).setOnLongClickListener(v -> onItemLongClick(data, v));
    }

    private boolean onItemLongClick(HomeFileModel data, View v) {
        if (listener != null) {
            listener.onItemLongClick(data, getItemPosition(data));
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void onItemClick(HomeFileModel data, View v) {
        if (listener != null) listener.onItemClick(data, getItemPosition(data));
    }

    /**
     * In selection mode, the tapped item replaces the whole selection and every row is redrawn to
     * clear old checks. Tapping an already selected item keeps it selected. Otherwise a listener
     * must be set for the toggle to work: it reads the icon's current level, flips it, and adds or
     * removes the item. For example, an unchecked row at level 1 goes to level 2 and its item is
     * added.
     */
    private void onCheckClick(HomeFileModel data, ImageView ivCheck, View v) {
        if (selectionMode) {
            selectedItems.clear();
            selectedItems.add(data);
            notifyDataSetChanged();
        } else if (listener != null) {
            // The state is read back from the drawable's level, which convert set from
            // selectedItems.
            int level = ivCheck.getDrawable().getLevel() == 1 ? 2 : 1;
            ivCheck.setImageLevel(level);

            if (level == 2) selectedItems.add(data);
            else selectedItems.remove(data);
        }
    }

    public ArrayList<HomeFileModel> getSelectedItems() {
        return selectedItems;
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * Changing the mode neither clears nor redraws the current selection.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public interface OnItemListener {
        void onItemClick(HomeFileModel item, int position);

        void onItemLongClick(HomeFileModel item, int position);
    }
}
