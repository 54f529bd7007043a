/*
 * Butter Knife binding for SearchActivity: looks up the top bar, banner container and result grid
 * by id and stores them in the activity's fields. Each lookup fails with the quoted field name if
 * the view is missing or of another type.
 */
package com.elnodor.thai.leight.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import youtoube.yinshipin.clip.R;

public class SearchActivity_ViewBinding implements Unbinder {
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  /**
   * The constructor sets no listeners, so there is nothing for unbind to clear.
   */
  @Override
  public void unbind() {
  }
}
