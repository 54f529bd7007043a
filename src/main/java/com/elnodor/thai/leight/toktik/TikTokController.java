package com.elnodor.thai.leight.toktik;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The player's controller: no layout of its own, the page's TikTokView is its control.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
