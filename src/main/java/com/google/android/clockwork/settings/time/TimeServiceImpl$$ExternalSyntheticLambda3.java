package com.google.android.clockwork.settings.time;

import com.google.android.gms.wearable.internal.zzos;

import java.util.function.Predicate;

public final /* synthetic */ class TimeServiceImpl$$ExternalSyntheticLambda3 implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Every list element must be a zzos, or the cast throws.
        return ((zzos) obj).zzd;
    }
}
