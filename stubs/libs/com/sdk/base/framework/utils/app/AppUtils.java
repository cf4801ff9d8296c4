// Stand-in for the carrier login SDK's AppUtils (com.sdk.base.framework, part of the operator
// bundle, not served by Maven Central): the running app's package name.
package com.sdk.base.framework.utils.app;

import android.app.Application;

public class AppUtils {

    /** The package name of the running application, or "" when none is running. */
    public static String getPackageName() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app != null ? app.getPackageName() : "";
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
