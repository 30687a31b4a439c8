/*
 * Rebuilds a zzdo from a SafeParcel parcel. The object header gives the position where the object
 * ends, and field headers are read until that point, with fields 2, 3 and 4 taken as strings. Any
 * other field number is skipped, so a parcel that carries extra fields still parses.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.Objects;

public final class zzdp implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String token = null;
        String nodeId = null;
        String path = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, which hold the field number;
            // for example, a header of 0x00100002 becomes 2 and selects the first string.
            switch ((char) readInt) {
                case 2:
                    token = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    nodeId = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    path = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        zzdo channelInfo = new zzdo();
        // All three strings are required. A parcel missing any of them throws NullPointerException
        // here instead of producing a partly filled object.
        channelInfo.zza = Objects.requireNonNull(token);
        channelInfo.zzb = Objects.requireNonNull(nodeId);
        channelInfo.zzc = Objects.requireNonNull(path);
        VarHandle.storeStoreFence();
        return channelInfo;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzdo[i];
    }
}
