/*
 * Runnable carrying a zzp and a zzm; running it does no work.
 */
package com.google.android.gms.common.api.internal;

    public final class zzo implements Runnable
    {
        public zzp zza;
        public zzm zzb;

        @Override
        public final void run() {
            // Intentionally does nothing.
        }
    }
