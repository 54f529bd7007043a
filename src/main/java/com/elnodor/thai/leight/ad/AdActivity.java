package com.elnodor.thai.leight.ad;

import android.view.View;
import android.view.ViewGroup;

import com.elnodor.thai.leight.base.BaseActivity;

/**
 * A page with a banner slot. No ad network is built in: this stand-in shows nothing.
 */
public abstract class AdActivity extends BaseActivity {

    protected void showBanner(ViewGroup container, View second) {
    }
}
