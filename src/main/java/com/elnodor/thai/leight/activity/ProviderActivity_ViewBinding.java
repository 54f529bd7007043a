/*
 * Butter Knife binding that copies four views from the inflated layout into ProviderActivity's
 * package-visible fields by resource id.
 */
package com.elnodor.thai.leight.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import youtoube.yinshipin.clip.R;

public class ProviderActivity_ViewBinding implements Unbinder {
  @UiThread
  public ProviderActivity_ViewBinding(ProviderActivity target, View source) {
    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type, so a layout change shows up at bind time.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
  }

  /**
   * Nothing to undo here: the constructor attaches no listeners, and the view fields are left as
   * they are.
   */
  @Override
  public void unbind() {
  }
}
