/*
 * Overlay that the video player hosts as a control component. The player hands it a ControlWrapper
 * through attach, and getView returns the layout itself for the player to add. Taps anywhere on it
 * go to togglePlay, and play-state callbacks show or hide the thumbnail image.
 */
package com.elnodor.thai.leight.toktik;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import youtoube.yinshipin.clip.R;

/**
 * A page's views over the player: the thumb shows until the video plays; a tap plays or pauses.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    private ControlWrapper controlWrapper;

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taps use controlWrapper, which is set only in attach, so the view must be attached
        // before it is tapped.
        setOnClickListener(v -> controlWrapper.togglePlay());
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only idle and playing change the thumb; other states, such as paused, leave it as it
        // was, so a paused video keeps it hidden.
        if (playState == VideoView.STATE_IDLE) {
            findViewById(R.id.iv_thumb).setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_PLAYING) {
            findViewById(R.id.iv_thumb).setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
