/*
 * Ties the vibration speed radio group to the global integer setting named vibration_speed and to
 * a lazily computed option count. The constructor stores the application and scope and opens the
 * setting through the content resolver. It wraps the counting lambda in a Kotlin lazy, so the
 * labels array is read at most once.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch;

import android.app.Application;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting;

import com.google.android.clockwork.settings.v2.viewmodel.common.SettingsRepoKt;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Factory for vibration speed radio group in a11y settings. */
public final class VibrationWatchSpeedRadioGroupFactory extends RadioButtonSelectionGroupFactory {

    public IntSetting vibrationWatchSpeedSetting;
    public CoroutineScope coroutineScope;
    public Application application;
    public Lazy vibrationWatchSpeedCount$delegate;

    public VibrationWatchSpeedRadioGroupFactory(Application application, CoroutineScope coroutineScope) {
        this.application = application;
        this.coroutineScope = coroutineScope;
        this.vibrationWatchSpeedSetting = SettingsRepoKt.getSettings(application.getContentResolver()).getGlobal().int_(2, "vibration_speed");
        VibrationWatchSpeedRadioGroupFactory$$ExternalSyntheticLambda1 count = new VibrationWatchSpeedRadioGroupFactory$$ExternalSyntheticLambda1();
        count.f$0 = this;
        this.vibrationWatchSpeedCount$delegate = LazyKt.lazy(count);
    }

    /**
     * The first call runs the counting lambda and caches its result; later calls return the cached
     * Integer unboxed.
     */
    public final int getVibrationWatchSpeedCount() {
        return (Integer) vibrationWatchSpeedCount$delegate.getValue();
    }
}
