package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch;

import android.app.Application;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting;

import kotlin.SynchronizedLazyImpl;

/** Factory for vibration speed radio group in a11y settings. */
public final class VibrationWatchSpeedRadioGroupFactory extends RadioButtonSelectionGroupFactory {

    public IntSetting vibrationWatchSpeedSetting;
    public CoroutineScope coroutineScope;
    public Application application;
    /**
     * Kotlin synchronized lazy holder: its value is computed once on first access, then cached for
     * later reads.
     */
    public SynchronizedLazyImpl vibrationWatchSpeedCount$delegate;
}
