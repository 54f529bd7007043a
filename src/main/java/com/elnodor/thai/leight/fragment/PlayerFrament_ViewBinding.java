/*
 * Assigns PlayerFrament's three view fields from the root view through ButterKnife's
 * findRequiredViewAsType, which throws when an id is missing or has another type. unbind does
 * nothing, so the fields keep their views. The add button's listener is set by the fragment
 * itself.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import youtoube.yinshipin.clip.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PlayerFrament_ViewBinding implements Unbinder {
    @UiThread
    public PlayerFrament_ViewBinding(PlayerFrament playerFrament, View view) {
        playerFrament.add = Utils.findRequiredViewAsType(view, R.id.add, "field 'add'", QMUIAlphaImageButton.class);
        playerFrament.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        playerFrament.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
