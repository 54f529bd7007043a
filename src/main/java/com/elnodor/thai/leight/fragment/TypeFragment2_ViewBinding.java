/*
 * Binds TypeFragment2's tabList to the RecyclerView with id list1 in the inflated view. It fails
 * with an exception naming the field if that view is missing or has a different type.
 */
package com.elnodor.thai.leight.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import youtoube.yinshipin.clip.R;

public class TypeFragment2_ViewBinding implements Unbinder {
    @UiThread
    public TypeFragment2_ViewBinding(TypeFragment2 target, View source) {
        target.tabList = Utils.findRequiredViewAsType(source, R.id.list1, "field 'tabList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
