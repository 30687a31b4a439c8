package com.google.android.clockwork.settings.time;

import com.google.android.gms.wearable.Node;

import java.util.function.Predicate;

public final /* synthetic */ class TimeServiceImpl$$ExternalSyntheticLambda3 implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Every list element must be a Node, or the cast throws.
        return ((Node) obj).isNearby();
    }
}
