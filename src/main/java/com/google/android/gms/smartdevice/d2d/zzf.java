/*
 * Rebuilds a BootstrapCompletionResult from a SafeParcel Parcel by reading field headers up to the
 * object's end and keeping each known id's value in a local. Unlike the other readers in this
 * package, it keeps no set of present ids, so a missing field cannot be told apart from its
 * default value. The end check is left to SafeParcelReader.ensureAtEnd. Nested accounts, pending
 * data and fallback accounts are decoded by the CREATORs of their own types.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class zzf implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        BootstrapAccount bootstrapAccount = null;
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        BootstrapAccount bootstrapAccount2 = null;
        // Id 10 defaults to -1 rather than 0, so a parcel without id 10 leaves zzi at -1.
        int i3 = -1;
        String str2 = null;
        ArrayList arrayList3 = null;
        ArrayList arrayList4 = null;
        boolean z = false;
        long j = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    // Ids 4 and 12 each decode a list of BootstrapAccount, and ids 5 and 11 each
                    // decode a single one. Each id goes to its own field, so mixing up two ids
                    // would silently swap their values.
                    arrayList3 = SafeParcelReader.createTypedList(parcel, readInt, BootstrapAccount.CREATOR);
                    break;
                case 5:
                    bootstrapAccount2 = (BootstrapAccount) SafeParcelReader.createParcelable(parcel, readInt, BootstrapAccount.CREATOR);
                    break;
                case 6:
                    arrayList2 = SafeParcelReader.createTypedList(parcel, readInt, PendingAccountData.CREATOR);
                    break;
                case 7:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\b':
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case '\t':
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\n':
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 11:
                    bootstrapAccount = (BootstrapAccount) SafeParcelReader.createParcelable(parcel, readInt, BootstrapAccount.CREATOR);
                    break;
                case '\f':
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, BootstrapAccount.CREATOR);
                    break;
                case '\r':
                    arrayList4 = SafeParcelReader.createTypedList(parcel, readInt, FallbackAccount.CREATOR);
                    break;
                default:
                    // Any id other than 2 to 13 is skipped by its encoded size and leaves no trace
                    // in the result.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws a ParseException unless the position is exactly at the end. This gives the same
        // guarantee that the readers using an explicit position check provide.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        BootstrapCompletionResult bootstrapCompletionResult = new BootstrapCompletionResult();
        bootstrapCompletionResult.zza = i2;
        bootstrapCompletionResult.zzb = str2;
        bootstrapCompletionResult.zzc = arrayList3;
        bootstrapCompletionResult.zzd = bootstrapAccount2;
        bootstrapCompletionResult.zze = arrayList2;
        bootstrapCompletionResult.zzf = i;
        bootstrapCompletionResult.zzg = j;
        bootstrapCompletionResult.zzh = z;
        bootstrapCompletionResult.zzi = i3;
        bootstrapCompletionResult.zzj = bootstrapAccount;
        bootstrapCompletionResult.zzk = arrayList;
        bootstrapCompletionResult.zzl = arrayList4;
        VarHandle.storeStoreFence();
        return bootstrapCompletionResult;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Allocates an array of the given length with all elements null, as the Parcelable.Creator
        // contract requires.
        return new BootstrapCompletionResult[i];
    }
}
