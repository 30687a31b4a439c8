/*
 * Rebuilds a zzkb from a safe-parcel stream, reading field 2 as an int and field 3 as an AppTheme
 * through AppTheme.CREATOR. Unknown ids are skipped, a repeated id keeps its last value, and a
 * missing field leaves 0 or null.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.AppTheme;

import java.lang.invoke.VarHandle;

public final class zzkc implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        AppTheme appTheme = null;
        int level = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Example: a header whose low 16 bits equal 3 selects the AppTheme case, whatever its
            // upper bits hold.
            switch ((char) readInt) {
                case 2:
                    level = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    appTheme = (AppTheme) SafeParcelReader.createParcelable(parcel, readInt, AppTheme.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        zzkb themeSettings = new zzkb();
        themeSettings.zza = level;
        themeSettings.zzb = appTheme;
        // Keeps the stores to level and appTheme ordered before any later store that publishes the
        // returned object.
        VarHandle.storeStoreFence();
        return themeSettings;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzkb[i];
    }
}
