/*
 * Pages a list of VideoModel items in a ViewPager, one item_videos page each, and reuses detached
 * pages from cachedViews. Creating a page starts a PreloadManager preload of its path, and
 * destroyItem cancels it. Each page loads its thumbnail and shows whether LitePal holds a
 * CollectionModel with the same path, as image level 2 for saved and 1 for not saved. The
 * collection button toggles that row and the level, and the share button forwards taps to
 * OnShareListener.
 */
package com.elnodor.thai.leight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.elnodor.thai.leight.entity.CollectionModel;
import com.elnodor.thai.leight.entity.VideoModel;
import com.elnodor.thai.leight.toktik.PreloadManager;
import com.elnodor.thai.leight.toktik.TikTokView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import youtoube.yinshipin.clip.R;

public class VideosAdapter extends PagerAdapter {

    /**
     * Pages detached by destroyItem wait here for reuse; each still carries its VideoViewHolder as
     * its tag.
     */
    private List<View> cachedViews;
    /**
     * Page positions index this list directly, and getCount reads its size on every call.
     */
    private List<VideoModel> videos;
    /**
     * Receives share taps from whichever page is showing.
     */
    private OnShareListener listener;

    public interface OnShareListener {
        void onShare();
    }

    public VideosAdapter(List<VideoModel> videos) {
        this.videos = videos;
        this.cachedViews = new ArrayList<>();
    }

    public void setActionListener(OnShareListener listener) {
        this.listener = listener;
    }

    /**
     * Detaches the page, cancels the preload for this position's path, and keeps the view so
     * instantiateItem can reuse it.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        VideoModel video = videos.get(position);
        PreloadManager.getInstance(container.getContext()).cancel(video.getPath());
        cachedViews.add(view);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return videos == null ? 0 : videos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so a reference comparison is
        // enough.
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final Context context = container.getContext();
        View view = null;
        // Takes the first cached page when there is one and removes it from the cache, so two
        // positions never share a view.
        if (cachedViews.size() > 0) {
            view = cachedViews.get(0);
            cachedViews.remove(0);
        }
        VideoViewHolder tiktokViewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_videos, container, false);
            tiktokViewHolder = new VideoViewHolder(view);
        } else {
            // Recycled pages carry the holder that the VideoViewHolder constructor set as their
            // tag.
            tiktokViewHolder = (VideoViewHolder)view.getTag();
        }
        final VideoModel videoModel = videos.get(position);
        // The preload is registered together with its position, while destroyItem cancels it by
        // path only.
        PreloadManager.getInstance(context).preload(videoModel.getPath(), position);
        Glide.with(context).load(videoModel.getPath()).placeholder(android.R.color.white).into(tiktokViewHolder.thumbView);
        tiktokViewHolder.titleView.setText(videoModel.getTitle());
        // Records which position this holder now shows.
        tiktokViewHolder.position = position;
        // Saved state is keyed by path. Both levels are set explicitly because a recycled page may
        // still show the other level.
        CollectionModel collected = LitePal.where("path=?",videoModel.getPath()).findFirst(CollectionModel.class);
        if (collected != null){
            tiktokViewHolder.collectionButton.setImageLevel(2);
        }else {
            tiktokViewHolder.collectionButton.setImageLevel(1);
        }
        // The lookup runs again on each tap, so the toggle follows the stored row rather than the
        // level drawn at bind time. For example, on a saved video a tap deletes the row and shows
        // level 1, and the next tap saves a new row and shows level 2.
        tiktokViewHolder.collectionButton.setOnClickListener(v->{
            CollectionModel existing = LitePal.where("path=?",videoModel.getPath()).findFirst(CollectionModel.class);
            if (existing!=null){
                existing.delete();
                tiktokViewHolder.collectionButton.setImageLevel(1);
            }else {
                CollectionModel model=new CollectionModel();
                // The time is stored as text in yyyy/MM/dd HH:mm form, using the device's default
                // locale and time zone.
                model.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis()));
                model.setTitle(videoModel.getTitle());
                model.setImg(videoModel.getImg());
                model.setPath(videoModel.getPath());
                model.save();
                tiktokViewHolder.collectionButton.setImageLevel(2);
            }

        });
        // The share button sits inside the TikTokView, and each bind replaces its previous click
        // handler.
        tiktokViewHolder.tiktokView.findViewById(R.id.ib_share).setOnClickListener(v -> listener.onShare());
        // The page must be in the container before it is returned as its own key.
        container.addView(view);
        return view;
    }

    /**
     * Looks up a page's views once; setTag lets recycled pages skip the lookups.
     */
    public static class VideoViewHolder {
        public TikTokView tiktokView;
        public ImageView thumbView;
        public TextView titleView;
        public QMUIAlphaImageButton collectionButton;
        public int position;
        public FrameLayout container;

        VideoViewHolder(View rootView) {
            container = rootView.findViewById(R.id.container);
            tiktokView = rootView.findViewById(R.id.tiktok_view);

            // The title, thumbnail and collection button are searched inside the tiktok_view
            // child, not across the whole root.
            titleView = tiktokView.findViewById(R.id.tv_title);
            thumbView = tiktokView.findViewById(R.id.iv_thumb);
            collectionButton= tiktokView.findViewById(R.id.ib_collection);

            rootView.setTag(this);
        }
    }
}
