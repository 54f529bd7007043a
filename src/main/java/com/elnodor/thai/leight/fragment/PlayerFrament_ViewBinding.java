package com.elnodor.thai.leight.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PlayerFrament_ViewBinding implements Unbinder {
    @UiThread
    public PlayerFrament_ViewBinding(PlayerFrament playerFrament, View view) {
        playerFrament.add = c_2.c(view, R.id.add, "field 'add'", QMUIAlphaImageButton.class);
        playerFrament.topBar = c_2.c(view, youtoube.yinshipin.clip.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        playerFrament.rv = c_2.c(view, youtoube.yinshipin.clip.R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
