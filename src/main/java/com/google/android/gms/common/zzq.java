/*
 * Builds fixed static tables from zzr entries: zza is an array of two, and zzb and zzc are
 * zzohd.zzG collections of zza() values. zzc starts with zzb's three values and adds three more.
 */
package com.google.android.gms.common;

import com.google.android.gms.internal.zzohd;
import com.google.android.gms.internal.zzolu;

public abstract class zzq {
    public static final zzn[] zza;

    public static final zzolu zzb;

    public static final zzolu zzc;

    static {
        zzn[] features = new zzn[2];
        features[0] = zzr.zze;
        features[1] = zzr.zzf;
        zza = features;
        zzb = zzohd.zzG(new Object[]{zzr.zze.zza(), zzr.zzc.zza(), zzr.zza.zza()});
        zzc = zzohd.zzG(new Object[]{zzr.zze.zza(), zzr.zzc.zza(), zzr.zza.zza(), zzr.zzf.zza(), zzr.zzd.zza(), zzr.zzb.zza()});
    }
}
