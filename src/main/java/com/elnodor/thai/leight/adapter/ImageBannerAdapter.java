package com.elnodor.thai.leight.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.q.d.i_2;
import com.bumptech.glide.load.q.d.y;
import com.bumptech.glide.p.f_2;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import youtoube.yinshipin.clip.R;

/**
 * Banner pages built from image path strings.
 */
public class ImageBannerAdapter extends BannerAdapter<String, ImageBannerAdapter.ImageBannerViewHolder> {
    
    public ImageBannerAdapter(List<String> data) {
        super(data);
    }
    
    @Override
    public void onBindView(ImageBannerViewHolder holder, String data, int position, int size) {
        // The request is tied to holder.itemView, and R.mipmap.ic_empty is passed alongside the
        // path.
        b_2.v(holder.itemView).t(data)
                .T(R.mipmap.ic_empty)
                .a(new f_2().P0(new i_2(), new y(15)))
                .c1(holder.imageView);
    }
    
    @Override
    public ImageBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Pages are plain ImageViews created in code.
        ImageView imageView = new ImageView(parent.getContext());
        // -1 is MATCH_PARENT for both width and height, so the image fills the page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageBannerViewHolder(imageView);
    }
    
    /**
     * This is an inner (non-static) holder, so each instance keeps a reference to the adapter.
     */
    class ImageBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        
        public ImageBannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
