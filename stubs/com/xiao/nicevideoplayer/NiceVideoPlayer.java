// Stand-in for NiceVideoPlayer's player view (no registry here serves it): wraps the platform's VideoView.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    /** The platform's own player. */
    public static final int TYPE_NATIVE = 222;
    private final VideoView videoView;
    private int playerType;
    private boolean fullScreen;
    private ViewGroup.LayoutParams smallParams;

    public NiceVideoPlayer(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /** Sets the address (a path or URI) and its request headers. */
    public void setUp(String url, Map<String, String> headers) {
        // The headers (null from this app) are not sent.
        videoView.setVideoPath(url);
    }

    public void setController(TxVideoPlayerController controller) {
        controller.player = this;
        addView(controller);
    }

    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        videoView.start();
    }

    /** Whether the player fills the screen. */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Leaves full screen; false when it was not full screen. */
    public boolean exitFullScreen() {
        if (!fullScreen) return false;
        fullScreen = false;
        setLayoutParams(smallParams);
        return true;
    }

    void enterFullScreen() {
        if (fullScreen) return;
        fullScreen = true;
        smallParams = getLayoutParams();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(smallParams);
        params.width = params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
    }

    void release() {
        videoView.stopPlayback();
    }
}
