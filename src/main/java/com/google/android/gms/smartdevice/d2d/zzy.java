/*
 * Parcelable creator that rebuilds a TargetConnectionArgs from a SafeParcel-encoded parcel. Field
 * 2 is a nested SourceDevice decoded through SourceDevice.CREATOR, field 3 is a boolean and fields
 * 4 to 7 are ints. Each id read is recorded in a set that becomes zza. The loop runs to the end
 * position from the object header, and the position is checked before any object is built.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.HashSet;
import java.util.Set;

public final class zzy implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        Set hashSet = new HashSet();
        // Absent fields default to null, false and 0; for example, a parcel holding only fields 2
        // and 7 leaves zza as {2, 7} and the other ints at 0.
        SourceDevice sourceDevice = null;
        boolean preferTargetUserVerification = false;
        int userVerificationMethod = 0;
        int preferredUserVerificationMethod = 0;
        int intfield6 = 0;
        int targetProtocolVersion = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int temp = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id.
            switch ((char) temp) {
                case 2:
                    sourceDevice = (SourceDevice) SafeParcelReader.createParcelable(parcel, temp, SourceDevice.CREATOR);
                    hashSet.add(2);
                    continue;
                case 3:
                    preferTargetUserVerification = SafeParcelReader.readBoolean(parcel, temp);
                    hashSet.add(3);
                    continue;
                case 4:
                    userVerificationMethod = SafeParcelReader.readInt(parcel, temp);
                    hashSet.add(4);
                    continue;
                case 5:
                    preferredUserVerificationMethod = SafeParcelReader.readInt(parcel, temp);
                    hashSet.add(5);
                    continue;
                case 6:
                    intfield6 = SafeParcelReader.readInt(parcel, temp);
                    hashSet.add(6);
                    break;
                case 7:
                    targetProtocolVersion = SafeParcelReader.readInt(parcel, temp);
                    hashSet.add(7);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size and are not added to the set.
                    SafeParcelReader.skipUnknownField(parcel, temp);
                    break;
            }
        }
        if (parcel.dataPosition() != validateObjectHeader) {
            throw new SafeParcelReader.ParseException(
                    zzg.zza(validateObjectHeader),
                    parcel
            );
        }
        TargetConnectionArgs args = new TargetConnectionArgs();
        args.zza = hashSet;
        args.zzc = sourceDevice;
        args.zzd = preferTargetUserVerification;
        args.zze = userVerificationMethod;
        args.zzf = preferredUserVerificationMethod;
        args.zzg_2 = intfield6;
        args.zzh = targetProtocolVersion;
        // All fields are stored before this fence, so a later publication of args cannot come
        // ahead of them.
        VarHandle.storeStoreFence();
        return args;
    }

    @Override
    public final Object[] newArray(int size) {
        return new TargetConnectionArgs[size];
    }
}
