/*
 * Holds the vibration type setting that its setter lambda writes to, plus a coroutine scope. Both
 * are public fields and start as null.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting;

/** Factory for vibration type radio group in a11y settings. */
public final class VibrationWatchTypeRadioGroupFactory extends RadioButtonSelectionGroupFactory {

    public IntSetting vibrationWatchTypeSetting;
    public CoroutineScope coroutineScope;
}
