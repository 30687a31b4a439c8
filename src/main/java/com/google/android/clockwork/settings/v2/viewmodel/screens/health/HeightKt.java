/*
 * Centimetre bounds that match 12 and 107 inches: 30.48 rounds to 30, and 271.78 rounds to 272.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.health;

import kotlin.math.MathKt;

public final class HeightKt {
    public static final int MAX_CM = MathKt.roundToInt(271.78f);
    public static final int MIN_CM = MathKt.roundToInt(30.48f);
}
