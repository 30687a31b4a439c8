/*
 * Rebuilds a BootstrapAccount from a SafeParcel-encoded Parcel. createFromParcel reads the object
 * header to learn where the object ends, then reads field headers until that point, keeping each
 * known id's value in a local and adding the id to a set. Only when reading stops exactly at the
 * end are the locals and the id set copied into a new BootstrapAccount.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.HashSet;

public final class zze implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The value returned is the absolute end position of this object's data in the parcel, not
        // a length, so both the loop and the final check compare the read position against it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Records which ids were actually sent, so an absent field can be told apart from one sent
        // with its default value; a duplicate id changes nothing here, but its later value
        // overwrites the local.
        HashSet hashSet = new HashSet();
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        boolean z = false;
        boolean z2 = false;
        String str6 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header, which hold the field id. The
            // full int is still passed to each reader so it can take the field size from it.
            switch ((char) readInt) {
                case 2:
                    str6 = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(2);
                    break;
                case 3:
                    str5 = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(3);
                    break;
                case 4:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    hashSet.add(4);
                    break;
                case 5:
                    str = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(5);
                    break;
                case 6:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    hashSet.add(6);
                    break;
                case 7:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(7);
                    break;
                case '\b':
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(8);
                    break;
                case '\t':
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(9);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // A position past the end means some field's data ran beyond the object, so a
        // ParseException carrying the end offset is thrown instead of returning a partly read
        // account.
        if (parcel.dataPosition() == validateObjectHeader) {
            BootstrapAccount bootstrapAccount = new BootstrapAccount();
            bootstrapAccount.zza = hashSet;
            bootstrapAccount.zzc = str6;
            bootstrapAccount.zzd = str5;
            bootstrapAccount.zze = z;
            bootstrapAccount.zzf = str;
            bootstrapAccount.zzg_2 = z2;
            bootstrapAccount.zzh = str4;
            bootstrapAccount.zzi = str3;
            bootstrapAccount.zzj = str2;
            // Stops the field stores above from being reordered after later stores, such as the
            // one that publishes the returned reference.
            VarHandle.storeStoreFence();
            return bootstrapAccount;
        }
        throw new SafeParcelReader.ParseException(zzg.zza(validateObjectHeader), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BootstrapAccount[i];
    }
}
