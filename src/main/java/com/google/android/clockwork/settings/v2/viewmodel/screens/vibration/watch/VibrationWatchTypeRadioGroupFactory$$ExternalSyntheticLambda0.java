/*
 * Writes a selected value to the type factory's vibrationWatchTypeSetting. The argument is cast to
 * Integer and unboxed, so null or other types throw.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VibrationWatchTypeRadioGroupFactory$$ExternalSyntheticLambda0 implements Function1 {
    public VibrationWatchTypeRadioGroupFactory f$0;

    @Override
    public final Object invoke(Object o) {
        VibrationWatchTypeRadioGroupFactory factory = f$0;
        int newMode = (Integer) o;
        factory.vibrationWatchTypeSetting.setValue(newMode);
        return Unit.INSTANCE;
    }
}
