/*
 * Writes a selected speed to the factory's vibration_speed setting. The argument is cast to
 * Integer and unboxed, so a null or non-Integer value throws, and the result is Unit.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VibrationWatchSpeedRadioGroupFactory$$ExternalSyntheticLambda0 implements Function1 {
    public VibrationWatchSpeedRadioGroupFactory f$0;

    @Override
    public final Object invoke(Object o) {
        VibrationWatchSpeedRadioGroupFactory factory = f$0;
        int newMode = (Integer) o;
        factory.vibrationWatchSpeedSetting.setValue(newMode);
        return Unit.INSTANCE;
    }
}
