/*
 * Shows image strings in item_wallpaper1 rows, each with an image height that cycles by position
 * so that neighbouring rows differ. Each item loads through Glide at that size. All binding
 * happens in onBindViewHolder after the base call, which is why convert is empty.
 */
package com.elnodor.thai.leight.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class WallpaperAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WallpaperAdapter(List<String> data) {
        super(R.layout.item_wallpaper1,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView mImg=holder.findView(R.id.img);
        ViewGroup.LayoutParams params=mImg.getLayoutParams();
        // Heights repeat every three positions: remainder 0 gives 150dp, 1 gives 130dp and 2 gives
        // 103dp. For example, position 7 gives 7 % 3 = 1 and so 130dp.
        if (position%3==0){
            params.height= QMUIDisplayHelper.dp2px(getContext(),150);
        }else if (position%3==1){
            params.height= QMUIDisplayHelper.dp2px(getContext(),130);
        }else if (position%3==2){
            params.height= QMUIDisplayHelper.dp2px(getContext(),103);
        }
        // The params are written back so the new height takes effect on this possibly recycled
        // view.
        mImg.setLayoutParams(params);
        // The same params feed override, so Glide is asked for an image at the layout width and
        // the chosen height.
        Glide.with(getContext()).load(getItem(position))
                .placeholder(R.mipmap.ic_launcher)
                .override(params.width,params.height)
                .into(mImg);
    }
}
