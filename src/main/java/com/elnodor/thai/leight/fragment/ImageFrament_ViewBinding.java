/*
 * Binds ImageFrament's five view fields by looking up each id in the given root view.
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has another type, and uses
 * the quoted field name in its message. unbind does nothing, so the fragment keeps its view
 * references after unbinding.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;

import youtoube.yinshipin.clip.R;

public class ImageFrament_ViewBinding implements Unbinder {
    @UiThread
    public ImageFrament_ViewBinding(ImageFrament imageFrament, View view) {
        imageFrament.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        imageFrament.fl = Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);
        imageFrament.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
        imageFrament.list2 = Utils.findRequiredViewAsType(view, R.id.list2, "field 'list2'", RecyclerView.class);
        imageFrament.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
