package com.google.android.clockwork.settings.security;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/** Decides which trust agent services may be offered, and names them. */
public class TrustAgentManager {
    static final String PERMISSION_PROVIDE_AGENT = "android.permission.PROVIDE_TRUST_AGENT";

    /** Only services of packages holding the trust agent permission provide trust. */
    public boolean shouldProvideTrust(ResolveInfo resolveInfo, PackageManager pm) {
        return pm.checkPermission(PERMISSION_PROVIDE_AGENT, resolveInfo.serviceInfo.packageName)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The component of the trust agent service, or null for a resolve result without one. */
    public ComponentName getComponentName(ResolveInfo resolveInfo) {
        if (resolveInfo == null || resolveInfo.serviceInfo == null) {
            return null;
        }
        return new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
    }
}
