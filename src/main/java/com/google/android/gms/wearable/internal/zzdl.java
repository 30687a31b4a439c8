/*
 * Plain holder of a string and an IntentFilter array, with no behaviour.
 */
package com.google.android.gms.wearable.internal;

import android.content.IntentFilter;

public final class zzdl {
    public String zza;
    public IntentFilter[] zzb;

    public zzdl() {
    }
}
