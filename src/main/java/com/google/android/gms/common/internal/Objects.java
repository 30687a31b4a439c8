/*
 * Creates a ToStringHelper for a non-null instance and gives it an empty list, with a store fence
 * before the helper is handed out.
 */
package com.google.android.gms.common.internal;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public abstract class Objects {

    public static Objects$ToStringHelper toStringHelper(Object instance) {
        Objects$ToStringHelper helper = new Objects$ToStringHelper();
        Preconditions.checkNotNull(instance);
        helper.zzb = instance;
        helper.zza = new ArrayList();
        VarHandle.storeStoreFence();
        return helper;
    }
}
