/*
 * Abstract transaction dispatcher for three codes: 1 reads a BootstrapProgressResult, 2 reads
 * nothing and 3 reads a string, each read followed by zzbpn.zze on the data parcel. Other codes
 * return false, so the caller can treat them as unhandled.
 */
package com.google.android.gms.smartdevice.d2d.internal;

import android.os.Parcel;

import com.google.android.gms.internal.zzbpm;
import com.google.android.gms.internal.zzbpn;
import com.google.android.gms.smartdevice.d2d.BootstrapProgressResult;

public abstract class zzn extends zzbpm {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            BootstrapProgressResult result = (BootstrapProgressResult) zzbpn.zza(data, BootstrapProgressResult.CREATOR);
            zzbpn.zze(data);
            throw null;
        } else if (code == 2) {
            throw null;
        } else if (code == 3) {
            data.readString();
            zzbpn.zze(data);
            throw null;
        } else {
            return false;
        }
    }

    protected zzn() {
        super(null);
    }
}
