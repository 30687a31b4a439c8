// Stand-in for the watch platform's com.android.clockwork.common.WearResourceUtil (not in
// android-all): the resources of the device's wearable-resources package, or null on a device
// that has none.
package com.android.clockwork.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public final class WearResourceUtil {
    /** The package that carries the device maker's watch resources. */
    public static final String WEARABLE_RESOURCES_PACKAGE = "com.google.android.wearable.resources";

    private WearResourceUtil() {}

    public static Resources getWearableResources(Context context) {
        try {
            return context.getPackageManager()
                    .getResourcesForApplication(WEARABLE_RESOURCES_PACKAGE);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
