/*
 * Holds a device description as numbered fields that leave by two routes: getFieldMappings and
 * getFieldValue expose them by JSON name, and writeToParcel emits them as a safe parcel. The Set
 * zza records which field ids hold a value; isFieldSet reads it, and writeToParcel checks it
 * before each field, so a value never recorded there is never serialized. Equality and hashing use
 * only two of the string fields.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.smartdevice.utils.zza;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public class D2DDevice extends zza {
    /**
     * Keyed by JSON name, and filled once when the class loads. Each entry carries the safe-parcel
     * id that getFieldValue switches on and writeToParcel writes under, so a new field needs
     * matching entries in all three places.
     */
    public static final HashMap zzb = new HashMap();
    public static final Parcelable.Creator CREATOR = new zzm();
    public Set zza;
    public int zzc;
    public String zzd;
    public String zze;
    public byte zzf;
    public String zzg_2;
    public byte[] zzh;
    public int zzi;
    public String zzj;

    static {
        zzb.put("protocol", FastJsonResponse$Field.forInteger(2, "protocol"));
        zzb.put("name", FastJsonResponse$Field.forString(3, "name"));
        zzb.put("deviceId", FastJsonResponse$Field.forString(4, "deviceId"));
        zzb.put("deviceType", FastJsonResponse$Field.forInteger(5, "deviceType"));
        zzb.put("btUuid", FastJsonResponse$Field.forString(6, "btUuid"));
        // Built with the raw constructor instead of a forX helper; its safe-parcel id, the
        // argument 7, matches the byte array zzh returned and written under id 7.
        zzb.put("cryptAuthHello",
            new FastJsonResponse$Field(8, false, 8, false, "cryptAuthHello", 7, null));
        zzb.put("bluetoothMacAddr", FastJsonResponse$Field.forString(8, "bluetoothMacAddr"));
        zzb.put("verificationStyle", FastJsonResponse$Field.forInteger(9, "verificationStyle"));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        D2DDevice that = (D2DDevice) other;
        // Only zzd and zze (mapped as name and deviceId) decide equality, and nulls on both sides
        // count as a match. For example, two devices with the same name and deviceId but different
        // protocol values are equal.
        if (zzd != null ? !zzd.equals(that.zzd) : that.zzd != null) return false;
        return zze != null ? zze.equals(that.zze) : that.zze == null;
    }

    @Override
    public final Map getFieldMappings() {
        return zzb;
    }

    @Override
    public final Object getFieldValue(FastJsonResponse$Field field) {
        int id = field.mSafeParcelableFieldId;
        switch (id) {
            case 2:
                return Integer.valueOf(zzc);
            case 3:
                return zzd;
            case 4:
                return zze;
            case 5:
                return zzf;
            case 6:
                return zzg_2;
            case 7:
                return zzh;
            case 8:
                return zzj;
            case 9:
                return Integer.valueOf(zzi);
            default:
                // Field id without a backing value
                Buffer$$ExternalSyntheticBUOutline0.m$1(zzg.zzc(field));
                return null;
        }
    }

    @Override
    public final int hashCode() {
        int result;
        // Mixes the same two fields equals uses, so equal objects hash alike: 31 times the name
        // hash plus the deviceId hash, with 0 for each null, so both null gives 0.
        result = zzd != null ? zzd.hashCode() : 0;
        result = 31 * result + (zze != null ? zze.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean isFieldSet(FastJsonResponse$Field field) {
        return zza.contains(field.mSafeParcelableFieldId);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.zza(out, 20293);
        // Only fields recorded as set are written
        if (zza.contains(2)) {
            int val = zzc;
            SafeParcelWriter.zzc(out, 2, 4);
            out.writeInt(val);
        }
        if (zza.contains(3)) {
            SafeParcelWriter.writeString(out, 3, zzd, true);
        }
        if (zza.contains(4)) {
            SafeParcelWriter.writeString(out, 4, zze, true);
        }
        if (zza.contains(5)) {
            // The byte zzf is widened with its sign to an int, so -1 is written as the int -1
            // under a 4-byte header.
            int val = zzf;
            SafeParcelWriter.zzc(out, 5, 4);
            out.writeInt(val);
        }
        if (zza.contains(6)) {
            SafeParcelWriter.writeString(out, 6, zzg_2, true);
        }
        if (zza.contains(7)) {
            SafeParcelWriter.writeByteArray(out, 7, zzh, true);
        }
        if (zza.contains(8)) {
            SafeParcelWriter.writeString(out, 8, zzj, true);
        }
        if (zza.contains(9)) {
            int val = zzi;
            SafeParcelWriter.zzc(out, 9, 4);
            out.writeInt(val);
        }
        SafeParcelWriter.zzb(out, start);
    }
}
