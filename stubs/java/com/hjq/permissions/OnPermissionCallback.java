// Replacement for XXPermissions' OnPermissionCallback (com.hjq.permissions), written from this app's calls.
package com.hjq.permissions;

import java.util.List;

/**
 * Only onGranted exists here; XXPermissions' own callback also has onDenied, so a refusal reaches
 * no one in this stub.
 */
public interface OnPermissionCallback {

    /** permissions: those granted; all: whether every requested one was granted. */
    void onGranted(List<String> permissions, boolean all);
}
