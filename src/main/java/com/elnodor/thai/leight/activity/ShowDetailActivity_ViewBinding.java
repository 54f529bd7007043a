/*
 * Butter Knife binding for ShowDetailActivity: assigns eight views by id and routes taps on the
 * collect icon to the activity's onClick. It keeps the collect view in a field so unbind can
 * detach that listener later; the other views get no listeners.
 */
package com.elnodor.thai.leight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import youtoube.yinshipin.clip.R;

public class ShowDetailActivity_ViewBinding implements Unbinder {
  private View collectView;

  @UiThread
  public ShowDetailActivity_ViewBinding(final ShowDetailActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_locationName = Utils.findRequiredViewAsType(source, R.id.tv_locationName, "field 'tv_locationName'", TextView.class);
    target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
    target.tv_directors = Utils.findRequiredViewAsType(source, R.id.tv_directors, "field 'tv_directors'", TextView.class);
    target.tv_actors = Utils.findRequiredViewAsType(source, R.id.tv_actors, "field 'tv_actors'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    View view;
    // findRequiredView fetches the view once; castView then checks its type, and the same
    // reference serves the field, the listener and unbind.
    target.collect = Utils.castView(view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onClick'"), R.id.collect, "field 'collect'", ImageView.class);
    collectView = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs, so a fast
    // double tap reaches onClick once and toggles the mark a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the listener drops its reference to the activity; the view fields on target stay
    // set.
    collectView.setOnClickListener(null);
    collectView = null;
  }

}
