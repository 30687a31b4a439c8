/*
 * Rebuilds a BootstrapOptions from a SafeParcel Parcel. The loop reads field headers until the
 * object's end, decodes ids 2 to 30 into locals of the matching type, and adds each decoded id to
 * a set that is stored on the result, which preserves which options were sent. Nested values
 * (CompanionApp, PostTransferAction, EsimActivationInfo, AdvertisementOptions and a list of
 * BootstrapAccount) are decoded by those types' own CREATORs. The object is built only if reading
 * ends exactly at the end offset; otherwise a ParseException with the message from zzg.zza is
 * thrown.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashSet;

public final class zzi implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // This is an absolute parcel position marking where this object's data stops, and it is
        // used both as the loop bound and in the final exact-end check.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // The only record of which ids were present. For example, an int option sent as 0 and one
        // not sent at all both leave 0 in its local, and only this set tells them apart.
        HashSet hashSet = new HashSet();
        byte[] bArr = null;
        PostTransferAction postTransferAction = null;
        ArrayList arrayList3 = null;
        EsimActivationInfo esimActivationInfo = null;
        AdvertisementOptions advertisementOptions = null;
        String str2 = null;
        ArrayList arrayList2 = null;
        String str3 = null;
        CompanionApp companionApp = null;
        // Every local keeps its default of 0, false or null when its id is absent. If an id
        // repeats, the later value wins, while the set still holds the id once.
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        int i = 0;
        int i2 = 0;
        String str4 = null;
        byte b = 0;
        int i7 = 0;
        byte b2 = 0;
        int i3 = 0;
        int i4 = 0;
        boolean z = false;
        int i5 = 0;
        int i6 = 0;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        boolean z5 = false;
        boolean z6 = false;
        boolean z7 = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header int carry the field id, and the char cast extracts
            // them. The readers below get the whole int so they can read the size as well.
            switch ((char) readInt) {
                case 2:
                    i4 = SafeParcelReader.readInt(parcel, readInt);
                    hashSet.add(2);
                    break;
                case 3:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    hashSet.add(3);
                    break;
                case 4:
                    z7 = SafeParcelReader.readBoolean(parcel, readInt);
                    hashSet.add(4);
                    break;
                case 5:
                    // Id 5 is a plain list of strings, whereas id 29 further down is a typed list
                    // whose elements are rebuilt by BootstrapAccount.CREATOR.
                    arrayList3 = SafeParcelReader.createStringList(parcel, readInt);
                    hashSet.add(5);
                    break;
                case 6:
                    b2 = SafeParcelReader.readByte(parcel, readInt);
                    hashSet.add(6);
                    break;
                case 7:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(7);
                    break;
                case '\b':
                    companionApp = (CompanionApp) SafeParcelReader.createParcelable(parcel, readInt, CompanionApp.CREATOR);
                    hashSet.add(8);
                    break;
                case '\t':
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    hashSet.add(9);
                    break;
                case '\n':
                    i5 = SafeParcelReader.readInt(parcel, readInt);
                    hashSet.add(10);
                    break;
                case 11:
                    i6 = SafeParcelReader.readInt(parcel, readInt);
                    hashSet.add(11);
                    break;
                case '\f':
                    j2 = SafeParcelReader.readLong(parcel, readInt);
                    hashSet.add(12);
                    break;
                case '\r':
                    z5 = SafeParcelReader.readBoolean(parcel, readInt);
                    hashSet.add(13);
                    break;
                case 14:
                    z3 = SafeParcelReader.readBoolean(parcel, readInt);
                    hashSet.add(14);
                    break;
                case 15:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    hashSet.add(15);
                    break;
                case 16:
                    z6 = SafeParcelReader.readBoolean(parcel, readInt);
                    hashSet.add(16);
                    break;
                case 17:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    hashSet.add(17);
                    break;
                case 18:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    hashSet.add(18);
                    break;
                case 19:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    hashSet.add(19);
                    break;
                case 20:
                    j3 = SafeParcelReader.readLong(parcel, readInt);
                    hashSet.add(20);
                    break;
                case 21:
                    postTransferAction = (PostTransferAction) SafeParcelReader.createParcelable(parcel, readInt, PostTransferAction.CREATOR);
                    hashSet.add(21);
                    break;
                case 22:
                    // Id 22 is kept as raw bytes; nothing here interprets them.
                    bArr = SafeParcelReader.createByteArray(parcel, readInt);
                    hashSet.add(22);
                    break;
                case 23:
                    esimActivationInfo = (EsimActivationInfo) SafeParcelReader.createParcelable(parcel, readInt, EsimActivationInfo.CREATOR);
                    hashSet.add(23);
                    break;
                case 24:
                    advertisementOptions = (AdvertisementOptions) SafeParcelReader.createParcelable(parcel, readInt, AdvertisementOptions.CREATOR);
                    hashSet.add(24);
                    break;
                case 25:
                    i7 = SafeParcelReader.readInt(parcel, readInt);
                    hashSet.add(25);
                    break;
                case 26:
                    z4 = SafeParcelReader.readBoolean(parcel, readInt);
                    hashSet.add(26);
                    break;
                case 27:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(27);
                    break;
                case 28:
                    b = SafeParcelReader.readByte(parcel, readInt);
                    hashSet.add(28);
                    break;
                case 29:
                    arrayList2 = SafeParcelReader.createTypedList(parcel, readInt, BootstrapAccount.CREATOR);
                    hashSet.add(29);
                    break;
                case 30:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    hashSet.add(30);
                    break;
                // Ids outside 2 to 30 are skipped by their encoded size and are not added to the
                // set, so the set never contains an id this reader cannot decode.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Reaching this point with the position beyond the end means a field read past the
        // object's bounds. In that case nothing is built and the exception below is thrown.
        if (parcel.dataPosition() == validateObjectHeader) {
            BootstrapOptions bootstrapOptions = new BootstrapOptions();
            // The id set is stored with the values so the object keeps the presence information.
            // Adding a field needs three things kept in step: a case above, its set entry, and an
            // assignment here.
            bootstrapOptions.zza = hashSet;
            // Local names do not follow id order. For example, i4 holds id 2, i3 holds id 3 and i
            // holds id 17, so trace each assignment through the case labels rather than by name.
            bootstrapOptions.zzc = i4;
            bootstrapOptions.zzd = i3;
            bootstrapOptions.zze = z7;
            bootstrapOptions.zzf = arrayList3;
            bootstrapOptions.zzg_2 = b2;
            bootstrapOptions.zzh = str4;
            bootstrapOptions.zzi = companionApp;
            bootstrapOptions.zzj = z;
            bootstrapOptions.zzk = i5;
            bootstrapOptions.zzl = i6;
            bootstrapOptions.zzm = j2;
            bootstrapOptions.zzn = z5;
            bootstrapOptions.zzo = z3;
            bootstrapOptions.zzp = z2;
            bootstrapOptions.zzq = z6;
            bootstrapOptions.zzr = i;
            bootstrapOptions.zzs = j;
            bootstrapOptions.zzt = i2;
            bootstrapOptions.zzu = j3;
            bootstrapOptions.zzv = postTransferAction;
            bootstrapOptions.zzw = bArr;
            bootstrapOptions.zzx = esimActivationInfo;
            bootstrapOptions.zzy = advertisementOptions;
            bootstrapOptions.zzz = i7;
            bootstrapOptions.zzA = z4;
            bootstrapOptions.zzB = str2;
            bootstrapOptions.zzC = b;
            bootstrapOptions.zzD = arrayList2;
            bootstrapOptions.zzE = str3;
            // Orders the many field stores above before any later store that publishes the
            // returned object.
            VarHandle.storeStoreFence();
            return bootstrapOptions;
        }
        // The message records the end offset, for example "Overread allowed size end=120" when the
        // object should have ended at position 120.
        throw new SafeParcelReader.ParseException(zzg.zza(validateObjectHeader), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Returns an array of the given length filled with nulls, for Parcel to fill when it reads
        // arrays of BootstrapOptions.
        return new BootstrapOptions[i];
    }
}
