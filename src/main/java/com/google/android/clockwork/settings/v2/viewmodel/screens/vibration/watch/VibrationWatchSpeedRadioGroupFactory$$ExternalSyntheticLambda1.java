/*
 * Supplies the number of vibration speed options, counted as the length of the labels array read
 * from the factory's application resources each time it runs.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch;

import com.google.android.apps.wearable.settings.R;

import kotlin.jvm.functions.Function0;

public final class VibrationWatchSpeedRadioGroupFactory$$ExternalSyntheticLambda1 implements Function0 {
    public VibrationWatchSpeedRadioGroupFactory f$0;

    @Override
    public final Object invoke() {
        return Integer.valueOf(this.f$0.application.getResources().getStringArray(R.array.a11y_vibration_speed_labels).length);
    }
}
