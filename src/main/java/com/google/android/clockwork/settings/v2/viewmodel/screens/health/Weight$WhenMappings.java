/*
 * Fills a lookup table indexed by WeightUnit ordinal in a static initializer. Each write is
 * guarded by NoSuchFieldError, so a missing constant leaves its slot at zero.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.health;

public final class Weight$WhenMappings {
    static {
        int[] mappings = new int[WeightUnit.values().length];
        try {
            mappings[WeightUnit.KG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            WeightUnit weightUnit = WeightUnit.LBS;
            mappings[0] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
