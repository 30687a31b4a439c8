package com.google.android.clockwork.common.wearable.wearmaterial.util;

/** Small math helpers for the wear material drawables. */
public final class MathUtils {
    private MathUtils() {}

    /** The value {@code amount} of the way from {@code start} to {@code stop}. */
    public static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }
}
