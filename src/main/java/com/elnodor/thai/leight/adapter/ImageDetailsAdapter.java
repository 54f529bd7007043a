/*
 * Pages through full-size photos in a sliding view. Each page inflates item_image_details, and
 * Glide loads the path into its PhotoView. The adapter owns the path list, which only replacePaths
 * changes. When the sliding base reports a selected page, onPageSelected records that path as
 * currentPath and passes it to the optional listener.
 */
package com.elnodor.thai.leight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.elnodor.thai.leight.view.wallpaper.BaseSlidingAdapter;

import java.util.ArrayList;
import java.util.List;

import youtoube.yinshipin.clip.R;

public class ImageDetailsAdapter extends BaseSlidingAdapter<ImageDetailsAdapter.ViewHolder> {

    private final Context context;
    /**
     * The adapter keeps its own list and copies into it, so later changes to the caller's list do
     * not reach it.
     */
    private final List<String> paths;
    private OnPageSelectListener listener;
    /**
     * Stays null until the first page is selected.
     */
    private String currentPath;

    public ImageDetailsAdapter(Context context) {
        this.context = context;
        this.paths = new ArrayList<>();
    }

    public String getCurrentPath() {
        return currentPath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context)
                .load(paths.get(position))
                .apply(options)
                .into(holder.photoView);
    }

    public void replacePaths(List<String> newPaths) {
        // The old paths are cleared before the copy, and the whole view is refreshed afterwards.
        // currentPath is left as it was until the next page selection.
        paths.clear();
        paths.addAll(newPaths);
        notifyDataSetChanged();
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onPageSelected(int position, View view) {
        // The position must lie within paths, since the list is read directly.
        currentPath = paths.get(position);
        if (listener != null) {
            listener.onPhotoSelected(currentPath);
        }
    }

    public interface OnPageSelectListener {
        void onPhotoSelected(String path);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
        }
    }
}
