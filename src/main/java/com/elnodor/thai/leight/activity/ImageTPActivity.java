package com.elnodor.thai.leight.activity;

/**
 * Shows the picked pictures (extra "MODEL_LIST") on the connected receiver.
 */
public class ImageTPActivity extends TPActivity {

    @Override
    protected void init() {
        super.init();
        topbar.setTitle("图片投屏");
    }

    @Override
    protected boolean isPicture() {
        return true;
    }
}
