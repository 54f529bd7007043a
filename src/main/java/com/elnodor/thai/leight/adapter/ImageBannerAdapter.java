/*
 * Feeds a banner carousel with image paths, one full-size ImageView per page, built in code rather
 * than inflated. onCreateHolder creates the view and wraps it in the inner holder. onBindView then
 * loads the path with Glide, centre-cropped with rounded corners, showing ic_empty until it
 * arrives.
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
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import youtoube.yinshipin.clip.R;

public class ImageBannerAdapter extends BannerAdapter<String, ImageBannerAdapter.ImageBannerViewHolder> {
    
    public ImageBannerAdapter(List<String> data) {
        super(data);
    }
    
    @Override
    public void onBindView(ImageBannerViewHolder holder, String data, int position, int size) {
        // CenterCrop runs before RoundedCorners, so the 15-pixel rounding applies to the already
        // cropped bitmap. Using the item view as the Glide scope ties the request to that view's
        // lifecycle.
        Glide.with(holder.itemView).load(data)
                .placeholder(R.mipmap.ic_empty)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(15)))
                .into(holder.imageView);
    }
    
    @Override
    public ImageBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The image fills the page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP keeps the aspect ratio while covering the whole page.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageBannerViewHolder(imageView);
    }
    
    /**
     * The root view is the image, so the holder stores it directly without a lookup.
     */
    class ImageBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        
        public ImageBannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
