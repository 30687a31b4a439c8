/*
 * Abstract transaction dispatcher for codes one to five. Depending on the code, it reads a
 * BootstrapOptions, nothing, a string, an int or a VerificationInfo from the data parcel, then
 * calls zzbpn.zze on that parcel.
 */
package com.google.android.gms.smartdevice.d2d.internal;

import android.os.Parcel;

import com.google.android.gms.internal.zzbpm;
import com.google.android.gms.internal.zzbpn;
import com.google.android.gms.smartdevice.d2d.BootstrapOptions;
import com.google.android.gms.smartdevice.d2d.VerificationInfo;

public abstract class zzq extends zzbpm {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {

        if (code == 1) {
            BootstrapOptions options = (BootstrapOptions) zzbpn.zza(data, BootstrapOptions.CREATOR);
            zzbpn.zze(data);
            throw null;
        } else if (code == 2) {
            throw null;
        } else if (code == 3) {
            data.readString();
            zzbpn.zze(data);
            throw null;
        } else if (code == 4) {
            data.readInt();
            zzbpn.zze(data);
            throw null;
        } else if (code == 5) {
            VerificationInfo info = (VerificationInfo) zzbpn.zza(data, VerificationInfo.CREATOR);
            zzbpn.zze(data);
            throw null;
        } else {
            return false;
        }
    }

    protected zzq() {
        super(null);
    }
}
