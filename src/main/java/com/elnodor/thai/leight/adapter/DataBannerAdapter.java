package com.elnodor.thai.leight.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.q.d.i_2;
import com.bumptech.glide.load.q.d.y;
import com.bumptech.glide.p.f_2;
import com.elnodor.thai.leight.entity.DataModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import youtoube.yinshipin.clip.R;

/**
 * Banner pages built from DataModel items. Each page shows the item's img field.
 */
public class DataBannerAdapter extends BannerAdapter<DataModel, DataBannerAdapter.DataBannerViewHolder> {
    
    public DataBannerAdapter(List<DataModel> data) {
        super(data);
    }
    
    @Override
    public void onBindView(DataBannerViewHolder holder, DataModel data, int position, int size) {
        // The request is tied to holder.itemView, and R.mipmap.ic_empty is passed alongside the
        // image.
        b_2.v(holder.itemView).t(data.img)
                .T(R.mipmap.ic_empty)
                .a(new f_2().P0(new i_2(), new y(15)))
                .c1(holder.imageView);
    }
    
    @Override
    public DataBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Pages are plain ImageViews created in code, with no layout inflation.
        ImageView imageView = new ImageView(parent.getContext());
        // -1 is MATCH_PARENT for both width and height, so the image fills the page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new DataBannerViewHolder(imageView);
    }
    
    /**
     * This is an inner (non-static) holder, so each instance keeps a reference to the adapter.
     */
    class DataBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        
        public DataBannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
