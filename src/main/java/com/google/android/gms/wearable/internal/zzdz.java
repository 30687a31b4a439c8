/*
 * Binder stub for the interface named in the constructor. It handles only transaction code 2: it
 * reads two ints, builds a zzdc from them, stores it as the latest event in zzc, and passes it to
 * the zzea listener in zzb, such as zzdq or zzdt. Any other code returns false without reading the
 * data.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;

import com.google.android.gms.internal.zzbpm;
import com.google.android.gms.internal.zzbpn;

import java.lang.invoke.VarHandle;

public final class zzdz extends zzbpm {
    public zzea zzb;
    public zzdc zzc;
    public final Object zza = new Object();

    public zzdz() {
        super("com.google.android.gms.wearable.internal.IChannelStreamCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply) {
        if (i != 2) {
            return false;
        }
        int readInt = data.readInt();
        int readInt2 = data.readInt();
        zzbpn.zze(data);
        zzdc event;
        zzea listener;
        // The lock makes taking the listener and storing the event a single step. The listener is
        // called only after the lock is released, so its code never runs while holding zza.
        synchronized (this.zza) {
            listener = this.zzb;
            event = new zzdc();
            event.zza = readInt;
            event.zzb = readInt2;
            VarHandle.storeStoreFence();
            this.zzc = event;
        }
        if (listener != null) {
            listener.zza(event);
        }
        reply.writeNoException();
        return true;
    }
}
