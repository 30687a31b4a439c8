/*
 * Runnable that cancels the availability error notification for the context held by its zzat,
 * using the shared sCanceledAvailabilityNotification flag so that the cancel is attempted at most
 * once across all callers.
 */
package com.google.android.gms.common.api.internal;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

public final class zzai implements Runnable {
    public zzat zza;

    @Override // java.lang.Runnable
    public final void run() {
        GoogleApiAvailabilityLight googleApiAvailabilityLight = this.zza.zzd;
        Context context = this.zza.zzc;
        googleApiAvailabilityLight.getClass();
        // Cancel the availability error notification only once.
        if (!GooglePlayServicesUtilLight.sCanceledAvailabilityNotification.getAndSet(true)) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                // If the service lookup returns null, nothing is cancelled and the flag stays set.
                if (notificationManager != null) {
                    notificationManager.cancel(10436);
                }
            } catch (SecurityException e) {
                Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e);
                return;
            }
        }
    }
}
