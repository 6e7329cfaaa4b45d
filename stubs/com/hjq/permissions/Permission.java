// Stand-in for the permission names of the XXPermissions library (com.hjq.permissions), which no
// registry serves: only the names the code uses.
package com.hjq.permissions;

import android.Manifest;

public final class Permission {
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Permission() {
    }
}
