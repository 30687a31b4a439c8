/*
 * Rebuilds a zzj from a safe-parcel stream. The loop reads tagged fields in any order until it
 * reaches the end offset given by the header, keeps the last value seen for each of ids 2 to 5,
 * and skips any other id. The raw binder from field 2 is then turned into a zzmk, and all four
 * values are copied into a new zzj. Fields absent from the parcel stay null.
 */
package com.google.android.gms.wearable.internal;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzk implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        zzmk listenerBinder = null;
        IBinder iBinder = null;
        IntentFilter[] intentFilterArray = null;
        String name = null;
        String extra = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the header as the field id, while the full header
            // is still passed to each reader call so it can size the field.
            switch ((char) readInt) {
                case 2:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 3:
                    intentFilterArray = (IntentFilter[]) SafeParcelReader
                            .createTypedArray(parcel, readInt, IntentFilter.CREATOR);
                    break;
                case 4:
                    name = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    extra = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        zzj channelRegistrationRequest = new zzj();
        // A missing field 2 leaves the listener null and skips the interface lookup entirely.
        if (null != iBinder) {
            // A listener living in this process is used directly; a remote one is wrapped in a proxy.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableListener");
            if (iInterface instanceof zzmk) {
                listenerBinder = (zzmk) iInterface;
            } else {
                listenerBinder = new zzmi(iBinder);
            }
        }
        channelRegistrationRequest.zza = listenerBinder;
        channelRegistrationRequest.zzb = intentFilterArray;
        channelRegistrationRequest.zzc = name;
        channelRegistrationRequest.zzd = extra;
        // Keeps the four field stores above from being reordered after any later store, such as
        // one that publishes the returned reference.
        VarHandle.storeStoreFence();
        return channelRegistrationRequest;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzj[i];
    }
}
