/*
 * Lists TranslateVoiceModel entries, each showing its content and its translation inside a layout
 * rounded to 10dp. The view type of each row comes from its model and is then used to build that
 * row's holder.
 */
package com.elnodor.thai.leight.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.entity.TranslateVoiceModel;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class TranslateVoiceAdapter extends BaseQuickAdapter<TranslateVoiceModel, BaseViewHolder> {

    public TranslateVoiceAdapter(List<TranslateVoiceModel> data) {
        super(R.layout.item_translate_voice_left,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TranslateVoiceModel item) {
        QMUILinearLayout ll=holder.getView(R.id.qll_item);
        // The radius is converted from 10dp to pixels for the current display and applied on every
        // bind.
        ll.setRadius(QMUIDisplayHelper.dp2px(getContext(),10));

        holder.setText(R.id.tv_item1,item.getContent());
        holder.setText(R.id.tv_item2,item.getTranslation());
    }

    /**
     * Returns the model's own viewType for this position; that value then reaches
     * onCreateDefViewHolder.
     */
    @Override
    protected int getDefItemViewType(int position) {
        TranslateVoiceModel model = getItem(position);
        return model.getViewType();
    }

    /**
     * Passes viewType to createBaseViewHolder as a layout resource id, so each model's viewType
     * must be a layout that contains qll_item, tv_item1 and tv_item2.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }
}
