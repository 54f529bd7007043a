package com.elnodor.thai.leight.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import youtoube.yinshipin.clip.R;

/**
 * Fills EditFrament's four view fields from the inflated layout. findRequiredViewAsType throws if
 * an id is missing or the view has another type, so the layout and these fields must stay in step.
 */
public class EditFrament_ViewBinding implements Unbinder {
    @UiThread
    public EditFrament_ViewBinding(EditFrament editFrament, View view) {
        editFrament.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        editFrament.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        editFrament.qibStart = Utils.findRequiredViewAsType(view, R.id.qib_start, "field 'qibStart'", QMUIAlphaImageButton.class);
        editFrament.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // No click listeners were registered by this binding.
    }
}
