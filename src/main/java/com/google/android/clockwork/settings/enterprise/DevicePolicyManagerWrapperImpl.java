package com.google.android.clockwork.settings.enterprise;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import java.util.List;

/** Passes the enterprise screens' DevicePolicyManager queries on to the platform. */
public class DevicePolicyManagerWrapperImpl {
    public final DevicePolicyManager mDpm;

    public DevicePolicyManagerWrapperImpl(DevicePolicyManager dpm) {
        mDpm = dpm;
    }

    /** The user's active device admin components, or null when it has none. */
    public List<ComponentName> getActiveAdminsAsUser(int userId) {
        return mDpm.getActiveAdminsAsUser(userId);
    }
}
