package com.elnodor.thai.leight.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import c.f.a.i_2;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * 权限工具类
 */
public class PermissionUtils {
    /**
     * Fired only when every requested permission is reported granted; partial grants and denials
     * never reach it.
     */
    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Asks for the given permissions for an activity; if any is not granted, a dialog offers to
     * send the user on via i_2.j.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        i_2 request = i_2.o(activity);
        request.g(permissions);
        request.h(new c.f.a.c_2() {
            // Shared by both overrides, so one request shows the dialog at most once, whichever
            // override reports first.
            boolean shown = false;
            @Override
            public void b(List<String> permissions, boolean isAll) {
                // With isAll false the callback is skipped; a null callback just means nothing
                // runs on success.
                if (isAll) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!shown) {
                        showPermissionDialog(activity, permissions);
                        shown = true;
                    }
                }
            }

            @Override
            public void a(List<String> permissions, boolean isAll) {
                if (!shown) {
                    showPermissionDialog(activity, permissions);
                    shown = true;
                }
            }
        });
    }

    /**
     * Same flow as requestPermissions, bound to a fragment and using i_2.m.
     */
    public static void requestFragmentPermissions(Fragment fragment, PermissionCallback callback, String... permissions) {
        i_2 request = i_2.p(fragment);
        request.g(permissions);
        request.h(new c.f.a.c_2() {
            boolean shown = false;
            @Override
            public void b(List<String> permissions, boolean isAll) {
                if (isAll) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!shown) {
                        showFragmentPermissionDialog(fragment, permissions);
                        shown = true;
                    }
                }
            }

            @Override
            public void a(List<String> permissions, boolean isAll) {
                if (!shown) {
                    showFragmentPermissionDialog(fragment, permissions);
                    shown = true;
                }
            }
        });
    }

    /**
     * "否" only closes the dialog; "是" closes it and passes the same permission list to i_2.j.
     */
    private static void showPermissionDialog(Activity activity, final List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            i_2.j(activity, permissions);
        }).show();
    }

    private static void showFragmentPermissionDialog(Fragment fragment, final List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(fragment.getContext());
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            i_2.m(fragment, permissions);
        }).show();
    }
}
