/*
 * Binder-style stub that routes incoming transaction codes one to eight by unmarshalling each
 * code's arguments from the data parcel. Parcelable arguments are read through zzbpn.zza with the
 * matching CREATOR. Every handled code then calls zzbpn.zze on the same parcel, so arguments must
 * be read in the order the sender wrote them. Unknown codes return false.
 */
package com.google.android.gms.smartdevice.d2d.internal;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.zzbpm;
import com.google.android.gms.internal.zzbpn;
import com.google.android.gms.smartdevice.d2d.BootstrapCompletionResult;
import com.google.android.gms.smartdevice.d2d.BootstrapProgressResult;
import com.google.android.gms.smartdevice.d2d.TargetConnectionArgs;

import java.lang.invoke.VarHandle;
import java.util.concurrent.FutureTask;

public final class zzcp extends zzbpm implements IInterface {
    /**
     * Read by zzco.call; touching it runs this class's static initialiser, which sets it to 0.
     */
    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                TargetConnectionArgs args = (TargetConnectionArgs) zzbpn.zza(data, TargetConnectionArgs.CREATOR);
                zzbpn.zze(data);
                throw null;
            case 2:
                throw null;
            case 3:
                BootstrapProgressResult progressResult = (BootstrapProgressResult) zzbpn.zza(data, BootstrapProgressResult.CREATOR);
                zzbpn.zze(data);
                zzco callable = new zzco();
                callable.zzb = this;
                // The store to zzb happens before this fence, so it cannot be reordered after
                // later stores that could hand callable to another thread.
                VarHandle.storeStoreFence();
                new FutureTask<>(callable);
                throw null;
            case 4:
                throw null;
            // Codes 5 and 6 each carry one string, and code 7 carries one int.
            case 5:
                data.readString();
                zzbpn.zze(data);
                throw null;
            case 6:
                data.readString();
                zzbpn.zze(data);
                throw null;
            case 7:
                data.readInt();
                zzbpn.zze(data);
                throw null;
            case 8:
                BootstrapCompletionResult completionResult = (BootstrapCompletionResult) zzbpn.zza(data, BootstrapCompletionResult.CREATOR);
                zzbpn.zze(data);
                throw null;
            // Returning false tells the caller that this stub does not handle the code.
            default:
                return false;
        }
    }

    protected zzcp() {
        super(null);
    }
}
