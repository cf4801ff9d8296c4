// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by Maven Central): the
// outcome of one permission request, or of several combined.
package com.tbruyelle.rxpermissions2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Permission {

    public final String name;
    public final boolean granted;
    /** True when denied but Android would still ask (the user did not tick "don't ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /** Combines: granted if all are, rationale if any denied one has it, names joined. */
    public Permission(List<Permission> permissions) {
        List<String> names = new ArrayList<>();
        boolean allGranted = true;
        boolean anyRationale = false;
        for (Permission permission : permissions) {
            names.add(permission.name);
            allGranted &= permission.granted;
            anyRationale |= permission.shouldShowRequestPermissionRationale;
        }
        this.name = TextUtils.join(", ", names);
        this.granted = allGranted;
        this.shouldShowRequestPermissionRationale = anyRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
