// Replacement for XXPermissions (com.hjq.permissions), written from this app's calls:
// XXPermissions.with(activity).permission(..).request(callback). It asks Android's runtime-permission
// API: when all are granted already, onGranted(all, true) at once; otherwise they are requested
// and onGranted(granted, all granted?) follows if at least one was granted (none granted: no call).
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final FragmentActivity mActivity;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions((FragmentActivity) context);
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionFragment.request(mActivity, mPermissions.toArray(new String[0]), callback);
                return;
            }
        }
        callback.onGranted(new ArrayList<>(mPermissions), true);
    }
}
