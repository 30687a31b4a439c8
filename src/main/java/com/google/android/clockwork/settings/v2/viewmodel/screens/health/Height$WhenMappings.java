/*
 * Fills a lookup table indexed by HeightUnit ordinal in a static initializer. Each write is
 * guarded, so a missing enum constant leaves its slot at zero.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.health;

public final class Height$WhenMappings {
    static {
        int[] mappings = new int[HeightUnit.values().length];
        try {
            mappings[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappings[HeightUnit.METRIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
