/*
 * Callable holding a zzcp in zzb; call reads a static field of zzcp, which forces that class to
 * initialise.
 */
package com.google.android.gms.smartdevice.d2d.internal;

import java.util.concurrent.Callable;

public final class zzco implements Callable {

    public zzcp zzb;

    @Override
    public final Object call() {
        int i = zzcp.$r8$clinit;
        throw null;
    }
}
