package com.google.android.gms.common.api.internal;

// Re-dispatches the composite client's connection results while holding its lock.
public final class zzv implements Runnable
{
    public zzz zza;

    @Override
    public final void run() {
        zzz manager = this.zza;
        // zzp reads and writes the shared results, so it must run under zzm.
        manager.zzm.lock();
        try {
            zzz.zzp(manager);
        } finally {
            this.zza.zzm.unlock();
        }
    }
}
