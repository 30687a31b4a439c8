/*
 * Abstract transaction dispatcher for codes one to four. Codes 1 and 4 each read a D2DDevice, 2
 * reads nothing and 3 reads an int, and each read is followed by zzbpn.zze on the data parcel.
 */
package com.google.android.gms.smartdevice.d2d.internal;

import android.os.Parcel;

import com.google.android.gms.internal.zzbpm;
import com.google.android.gms.internal.zzbpn;
import com.google.android.gms.smartdevice.d2d.D2DDevice;

public abstract class zzx extends zzbpm {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            D2DDevice device = (D2DDevice) zzbpn.zza(data, D2DDevice.CREATOR);
            zzbpn.zze(data);
            throw null;
        } else if (code == 2) {
            throw null;
        } else if (code == 3) {
            data.readInt();
            zzbpn.zze(data);
            throw null;
        } else if (code == 4) {
            D2DDevice device = (D2DDevice) zzbpn.zza(data, D2DDevice.CREATOR);
            zzbpn.zze(data);
            throw null;
        } else {
            return false;
        }
    }

    protected zzx() {
        super(null);
    }
}
