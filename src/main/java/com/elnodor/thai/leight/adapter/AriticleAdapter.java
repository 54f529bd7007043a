/*
 * Shows each episode entry as its bare title in the count view of an item_jishu row; the protected
 * constructor passes no initial list.
 */
package com.elnodor.thai.leight.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.thai.leight.entity.JishuModel;

import youtoube.yinshipin.clip.R;

public class AriticleAdapter extends BaseQuickAdapter<JishuModel, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, JishuModel jishuModel) {
        // Strip the episode prefix and suffix so only the number is shown
        String title = jishuModel.getTitle();
        if (title.contains("第")){
            // Every occurrence is removed, not just the leading one, so a title such as 第12集 ends
            // up as 12.
            title = title.replace("第","");
        }
        if (title.contains("集")){
            title = title.replace("集","");
        }
        holder.setText(R.id.count,title);
    }

    protected AriticleAdapter() {
        super(R.layout.item_jishu);
    }
}
