package com.elnodor.thai.leight.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import youtoube.yinshipin.clip.R;

/**
 * Sends clicks from five views to viewClick, which branches on the view id. unbind removes all
 * five listeners and drops the references.
 */
public class MineFragment_ViewBinding implements Unbinder {
    private View viewQibUserNotice;
    private View viewTvProvider;
    private View viewQibAdvice;
    private View viewQibPrivate;
    private View viewQibUser;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment mineFragment, View view) {
        mineFragment.topBar = c_2.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The view is looked up once and used both for the field and for the click listener, which
        // is why the message names both.
        View noticeView = c_2.b(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        mineFragment.qib_user_notice = c_2.a(noticeView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        viewQibUserNotice = noticeView;
        viewQibUserNotice.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                mineFragment.viewClick(view);
            }
        });
        mineFragment.flFeed = c_2.c(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        View providerView = c_2.b(view, R.id.tv_provider, "field 'tvProvider' and method 'viewClick'");
        mineFragment.tvProvider = c_2.a(providerView, R.id.tv_provider, "field 'tvProvider'", TextView.class);
        viewTvProvider = providerView;
        viewTvProvider.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                mineFragment.viewClick(view);
            }
        });
        // These three views are bound only for clicks and have no field in the fragment. They are
        // kept here so unbind can detach their listeners.
        viewQibAdvice = c_2.b(view, R.id.qib_advice, "method 'viewClick'");
        viewQibAdvice.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                mineFragment.viewClick(view);
            }
        });
        viewQibPrivate = c_2.b(view, R.id.qib_private, "method 'viewClick'");
        viewQibPrivate.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                mineFragment.viewClick(view);
            }
        });
        viewQibUser = c_2.b(view, R.id.qib_user, "method 'viewClick'");
        viewQibUser.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                mineFragment.viewClick(view);
            }
        });
    }

    /**
     * Call this at most once. A second call dereferences the fields already set to null and throws
     * NullPointerException.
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
