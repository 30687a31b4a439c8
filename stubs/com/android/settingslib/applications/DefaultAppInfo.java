// Stand-in for settingslib's applications.DefaultAppInfo (not served by any registry): a default
// app's component for one user, with the PackageManager that resolves it.
package com.android.settingslib.applications;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

public class DefaultAppInfo {
    public final Context mContext;
    public final PackageManager mPm;
    public final int userId;
    public final ComponentName componentName;

    public DefaultAppInfo(
            Context context, PackageManager pm, int userId, ComponentName componentName) {
        mContext = context;
        mPm = pm;
        this.userId = userId;
        this.componentName = componentName;
    }

    /** The activity or, failing that, the service named by componentName; null if neither. */
    public ComponentInfo getComponentInfo() {
        try {
            return mPm.getActivityInfo(componentName, PackageManager.MATCH_DISABLED_COMPONENTS);
        } catch (PackageManager.NameNotFoundException e) {
            try {
                return mPm.getServiceInfo(componentName, PackageManager.MATCH_DISABLED_COMPONENTS);
            } catch (PackageManager.NameNotFoundException e2) {
                return null;
            }
        }
    }
}
