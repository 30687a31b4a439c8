// Stand-in for com.google.android.gms.health.tracking.HealthTracking (Play services health tracking entry
// point, not served on Maven Central).
package com.google.android.gms.health.tracking;

import android.content.Context;

import com.google.android.gms.internal.zzjdj;

public final class HealthTracking {
    private HealthTracking() {}

    public static zzjdj getConnectedDevicesSettingsClient(Context context) {
        return new zzjdj(context);
    }
}
