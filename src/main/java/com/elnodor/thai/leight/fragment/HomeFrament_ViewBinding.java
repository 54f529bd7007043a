/*
 * Connects HomeFrament to its layout: assigns its four view fields by id and routes taps on the
 * search button and the three shortcuts to the fragment's onClick. The clickable views are kept in
 * fields so that unbind can detach their listeners later. The findRequired lookups throw if an id
 * is missing from the layout or, for the typed ones, if the view has another type.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import youtoube.yinshipin.clip.R;

public class HomeFrament_ViewBinding implements Unbinder {
    private View btnFindView;
    private View qibCollectView;
    private View qibRecordView;
    private View qtvMoreView;

    @UiThread
    public HomeFrament_ViewBinding(HomeFrament homeFrament, View view) {
        homeFrament.et_find = Utils.findRequiredViewAsType(view, R.id.et_find, "field 'et_find'", EditText.class);
        homeFrament.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        homeFrament.fl = Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);
        homeFrament.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
        this.btnFindView = Utils.findRequiredView(view, R.id.btn_find, "method 'onClick'");
        // DebouncingOnClickListener filters out rapid repeated taps before forwarding to onClick.
        this.btnFindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All four views forward to the same onClick, which tells them apart by view id.
                homeFrament.onClick(view);
            }
        });
        this.qibCollectView = Utils.findRequiredView(view, R.id.qib_collect, "method 'onClick'");
        this.qibCollectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeFrament.onClick(view);
            }
        });
        this.qibRecordView = Utils.findRequiredView(view, R.id.qib_record, "method 'onClick'");
        this.qibRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeFrament.onClick(view);
            }
        });
        this.qtvMoreView = Utils.findRequiredView(view, R.id.qtv_more, "method 'onClick'");
        this.qtvMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                homeFrament.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Each listener is removed and its reference dropped; the null checks make a second unbind
        // call do nothing.
        if (btnFindView != null) {
            btnFindView.setOnClickListener(null);
            btnFindView = null;
        }
        if (qibCollectView != null) {
            qibCollectView.setOnClickListener(null);
            qibCollectView = null;
        }
        if (qibRecordView != null) {
            qibRecordView.setOnClickListener(null);
            qibRecordView = null;
        }
        if (qtvMoreView != null) {
            qtvMoreView.setOnClickListener(null);
            qtvMoreView = null;
        }
    }
}
