// Stand-in for the runtime-permission library's result callback (no registry here serves it).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; all is true when every one asked for was granted. */
    void onGranted(List<String> granted, boolean all);

    /** The permissions denied; never is true when the user chose not to be asked again. */
    void onDenied(List<String> denied, boolean never);
}
