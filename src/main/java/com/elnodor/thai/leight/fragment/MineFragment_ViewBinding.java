/*
 * Wires MineFragment's views. It assigns the four view fields, then gives all five clickable views
 * a debouncing listener that forwards to viewClick. Each clickable view is also kept in a field of
 * this binding, so unbind can detach its listener and drop the reference.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import youtoube.yinshipin.clip.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * These references exist only so unbind can reach the views that received listeners.
     */
    private View viewQibUserNotice;
    private View viewTvProvider;
    private View viewQibAdvice;
    private View viewQibPrivate;
    private View viewQibUser;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment mineFragment, View view) {
        mineFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The notice view is both a bound field and a click target, so it is found once, cast for
        // the field and then given the listener.
        View noticeView = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        mineFragment.qib_user_notice = Utils.castView(noticeView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        viewQibUserNotice = noticeView;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable step
        // runs on the main thread, so a rapid double tap calls viewClick once.
        viewQibUserNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mineFragment.viewClick(view);
            }
        });
        mineFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        View providerView = Utils.findRequiredView(view, R.id.tv_provider, "field 'tvProvider' and method 'viewClick'");
        mineFragment.tvProvider = Utils.castView(providerView, R.id.tv_provider, "field 'tvProvider'", TextView.class);
        viewTvProvider = providerView;
        viewTvProvider.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mineFragment.viewClick(view);
            }
        });
        // The advice, privacy and user views have no field in the fragment; they are bound only
        // for their clicks.
        viewQibAdvice = Utils.findRequiredView(view, R.id.qib_advice, "method 'viewClick'");
        viewQibAdvice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mineFragment.viewClick(view);
            }
        });
        viewQibPrivate = Utils.findRequiredView(view, R.id.qib_private, "method 'viewClick'");
        viewQibPrivate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mineFragment.viewClick(view);
            }
        });
        viewQibUser = Utils.findRequiredView(view, R.id.qib_user, "method 'viewClick'");
        viewQibUser.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mineFragment.viewClick(view);
            }
        });
    }

    /**
     * Detaches every listener and clears each reference. A second call would dereference the
     * cleared fields and throw NullPointerException, so unbind runs at most once per binding.
     */
    @Override
    public void unbind() {
        viewQibUserNotice.setOnClickListener(null);
        viewQibUserNotice = null;
        viewTvProvider.setOnClickListener(null);
        viewTvProvider = null;
        viewQibAdvice.setOnClickListener(null);
        viewQibAdvice = null;
        viewQibPrivate.setOnClickListener(null);
        viewQibPrivate = null;
        viewQibUser.setOnClickListener(null);
        viewQibUser = null;
    }
}
