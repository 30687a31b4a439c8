/*
 * Holds the shared Api handle, built once in the static initializer from a zzjdk builder and a new
 * client key.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api$ClientKey;

public abstract class zzjdl {
    public static final Api zzc;

    static {
        Api$ClientKey clientKey = new Api$ClientKey();
        zzjdk clientBuilder = new zzjdk();
        zzc = new Api("ConnectedDevicesSettings.API", clientBuilder, clientKey);
    }
}
