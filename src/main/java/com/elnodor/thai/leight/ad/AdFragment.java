package com.elnodor.thai.leight.ad;

import android.view.ViewGroup;

import com.elnodor.thai.leight.base.BaseFragment;

/**
 * Ad slots of a page. No ad network is built in: this stand-in puts nothing into a container, and
 * an interstitial closes at once, so the page's after-ad hooks run straight away.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showBanner(ViewGroup container) {
    }

    protected void showBannerAd(ViewGroup container) {
    }

    protected void loadFeedAd(ViewGroup container) {
    }

    protected void showFeedAd(ViewGroup container) {
    }

    protected void showAd() {
        onAdClosed();
        onLoadData();
        onLazyLoad();
    }

    protected void showInterstitialAd() {
        showAd();
    }

    protected void onAdClosed() {
    }

    protected void onLoadData() {
    }

    protected void onLazyLoad() {
    }
}
