// Stand-in for the Play services health-tracking connected-devices settings client (the type
// HealthTracking.getConnectedDevicesSettingsClient returns; its service is not on this host).
package com.google.android.gms.internal;

import android.content.Context;

public class zzjdj {
    public final Context context;

    public zzjdj(Context context) {
        this.context = context;
    }
}
