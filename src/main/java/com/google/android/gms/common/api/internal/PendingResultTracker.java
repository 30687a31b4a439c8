/*
 * Tracks pending results through weak references and cancels those whose client is gone. A result
 * stays tracked until it is ready.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.lang.invoke.VarHandle;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    public static final Status connectionLostStatus = new Status(8, "The connection to Google Play services was lost", null, null);
    /**
     * Keys are weak, so a result referenced nowhere else drops out by itself. The wrapper
     * synchronizes each single operation, not whole iterations.
     */
    final Set pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    public final ManagerHolder holder;

    public PendingResultTracker() {
		ManagerHolder managerHolder = new ManagerHolder();
		managerHolder.manager = this;

        // Makes the holder's back-reference visible before the holder is published in the final
        // field.
        VarHandle.storeStoreFence();
        this.holder = managerHolder;
    }

    public final void cancelOrphanedResults() {
        Set set = this.pendingResults;
        // Iterates over an array copy, so removing entries inside the loop doesn't disturb the
        // synchronized set.
        for (BasePendingResult basePendingResult : (BasePendingResult[]) set.toArray(new BasePendingResult[0])) {
            basePendingResult.zze.set(null);
            boolean isReady;
            synchronized (basePendingResult.zza) {
                // Cancels when the client reference has been cleared or when zzp is false.
                if (basePendingResult.mApiClient.get() == null || !basePendingResult.zzp) {
                    basePendingResult.cancel();
                }
                synchronized (basePendingResult.zza) {
                    isReady = basePendingResult.zzl;
                }
            }
            // Only results that are ready leave the set; the rest stay for a later pass.
            if (isReady) {
                set.remove(basePendingResult);
            }
        }
    }
}
