package com.elnodor.thai.leight.activity;

/**
 * Plays the picked video (extra "MODEL_LIST") on the connected receiver.
 */
public class VideoTPActivity extends TPActivity {

    @Override
    protected void init() {
        super.init();
        topbar.setTitle("视频投屏");
    }
}
