/*
 * Keeps only volume group ids other than -1, which the volumizer treats as no group.
 */
package com.google.android.clockwork.systemui;

import java.util.function.Predicate;

public final /* synthetic */ class InlineSliderVolumizer$$ExternalSyntheticLambda1 implements Predicate {
    @Override // java.util.function.Predicate
    public final /* synthetic */ boolean test(Object obj) {
        return ((Integer) obj).intValue() != -1;
    }
}
