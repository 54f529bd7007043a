/*
 * Wraps XXPermissions so an activity or fragment can ask for permissions and get one no-argument
 * callback once every requested permission is granted. When a request ends with any permission
 * missing, a QMUIDialog asks whether to go and grant it. Choosing yes hands a list to
 * XXPermissions.startPermissionActivity. The activity and fragment versions run the same flow and
 * differ only in what they pass to XXPermissions and to the dialog.
 */
package com.elnodor.thai.leight.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * 权限工具类
 */
public class PermissionUtils {
    /**
     * Called only after all requested permissions are granted, never for a partial grant.
     */
    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Asks for the given permissions for an activity; if any is not granted, a dialog offers to
     * send the user on via XXPermissions.startPermissionActivity.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {
            // Kept per request, so a request that reports both a partial grant and a denial shows
            // the dialog only once, not twice.
            boolean shown = false;
            @Override
            public void onGranted(List<String> permissions, boolean isAll) {
                // isAll is true only when every requested permission was granted; a partial grant
                // goes to the dialog branch instead.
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
            public void onDenied(List<String> permissions, boolean never) {
                // The never flag is not consulted, so temporary and permanent denials get the same
                // dialog.
                if (!shown) {
                    showPermissionDialog(activity, permissions);
                    shown = true;
                }
            }
        });
    }

    /**
     * Same flow as requestPermissions, bound to a fragment and using
     * XXPermissions.startPermissionActivity.
     */
    public static void requestFragmentPermissions(Fragment fragment, PermissionCallback callback, String... permissions) {
        XXPermissions request = XXPermissions.with(fragment);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {
            // Per-request flag with the same role as in requestPermissions: it limits the dialog
            // to one appearance.
            boolean shown = false;
            @Override
            public void onGranted(List<String> permissions, boolean isAll) {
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
            public void onDenied(List<String> permissions, boolean never) {
                if (!shown) {
                    showFragmentPermissionDialog(fragment, permissions);
                    shown = true;
                }
            }
        });
    }

    /**
     * "否" only closes the dialog; "是" closes it and passes the same permission list to
     * XXPermissions.startPermissionActivity.
     */
    private static void showPermissionDialog(Activity activity, final List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> {
            dialog.dismiss();
        });
        // addAction returns the builder, so show() at the end displays the dialog with both
        // actions in place.
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, permissions);
        }).show();
    }

    /**
     * Same dialog as showPermissionDialog, built from the fragment's context and passing the
     * fragment to startPermissionActivity.
     */
    private static void showFragmentPermissionDialog(Fragment fragment, final List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(fragment.getContext());
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(fragment, permissions);
        }).show();
    }
}
