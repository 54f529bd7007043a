/*
 * Builds the video feed's player and the list of feed videos that ship in the app's raw resources.
 */
package com.elnodor.thai.leight.core;

import android.content.Context;

import com.elnodor.thai.leight.App;
import com.elnodor.thai.leight.entity.VideoModel;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import youtoube.yinshipin.clip.R;

public class ThisUtils {

    /**
     * The one player of the video feed, looping, with the given controller.
     */
    public static VideoView getVideoView(Context context, BaseVideoController controller) {
        // Each call makes a new VideoView on the given context, set to loop and driven by
        // controller; keeping a single player is up to the caller.
        VideoView videoView = new VideoView(context);
        videoView.setLooping(true);
        videoView.setVideoController(controller);
        return videoView;
    }

    /**
     * The feed's videos, shipped with the app.
     */
    public static List<VideoModel> getVideoList() {
        // Each video's address is a resource URI made from this package's name followed by the raw
        // resource's integer id.
        String base = "android.resource://" + App.getContext().getPackageName() + "/";
        List<VideoModel> list = new ArrayList<>();
        list.add(new VideoModel("蓝色海面", base + R.raw.video_sea));
        list.add(new VideoModel("夜色城市", base + R.raw.video_city));
        list.add(new VideoModel("绿色山谷", base + R.raw.video_valley));
        return list;
    }
}
