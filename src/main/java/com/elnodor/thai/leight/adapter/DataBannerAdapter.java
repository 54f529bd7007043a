/*
 * Feeds a banner carousel with DataModel items, one full-size ImageView per page, built in code
 * rather than inflated. onCreateHolder creates the view and wraps it in the inner holder.
 * onBindView then loads the item's img with Glide, centre-cropped with rounded corners, showing
 * ic_empty until it arrives.
 */
package com.elnodor.thai.leight.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elnodor.thai.leight.entity.DataModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class DataBannerAdapter extends BannerAdapter<DataModel, DataBannerAdapter.DataBannerViewHolder> {
    
    public DataBannerAdapter(List<DataModel> data) {
        super(data);
    }
    
    @Override
    public void onBindView(DataBannerViewHolder holder, DataModel data, int position, int size) {
        // The transforms run in order: CenterCrop first trims the bitmap to the view's
        // proportions, then RoundedCorners rounds that result with a 15-pixel radius.
        // Glide.with(itemView) ties the request to that view's lifecycle.
        Glide.with(holder.itemView).load(data.img)
                .placeholder(R.mipmap.ic_empty)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(15)))
                .into(holder.imageView);
    }
    
    @Override
    public DataBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The image fills the page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP keeps the image's aspect ratio while covering the whole page.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new DataBannerViewHolder(imageView);
    }
    
    /**
     * The page's root view is the image itself, so the holder keeps it directly and binding needs
     * no view lookup.
     */
    class DataBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        
        public DataBannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
