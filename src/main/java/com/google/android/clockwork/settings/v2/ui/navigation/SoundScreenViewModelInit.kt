/*
 * Supplies the function that turns a ViewModelContext into a ready sound screen view model. Each
 * call creates a new SoundScreenViewModel, stores the given context on it and sets its title from
 * a string resource with an empty argument list. It then hands the view model thirteen preference
 * factories, taken from the companion objects of the volume slider, switch, audio adjustment,
 * ringtone and emergency alert preference classes. The object keeps no state of its own, so
 * instances from separate calls share nothing through it.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.AccessibilityVolumeSliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.AlarmVolumeSliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.AudioAdjustmentPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.CallVolumeSliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.ChargingSoundSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.DefaultRingtonePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.MediaVolumeSliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.MuteAlarmSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.MuteRingAndNotificationSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.NotificationVolumeSliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.RingVolumeSliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.ScreenUnlockSoundSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.SoundScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.WirelessEmergencyAlertsPreference

object SoundScreenViewModelInit : (ViewModelContext) -> SoundScreenViewModel {
    override fun invoke(context: ViewModelContext): SoundScreenViewModel {
        return SoundScreenViewModel().apply {
            // Inside apply the assignments run in written order on the new instance, and all of
            // them are done before the instance is returned.
            viewModelContext = context
            screenTitle = StringResourceProvider.FromResource(R.string.main_sound, emptyList())

            // Each entry is a companion object used as a factory. listOf keeps the written order,
            // so the mute switch for ring and notifications comes before the ring slider, and the
            // wireless emergency alerts entry comes last of the thirteen.
            preferenceFactories =
                listOf(
                    MuteRingAndNotificationSwitchPreference.Companion,
                    RingVolumeSliderPreference.Companion,
                    NotificationVolumeSliderPreference.Companion,
                    AlarmVolumeSliderPreference.Companion,
                    MuteAlarmSwitchPreference.Companion,
                    MediaVolumeSliderPreference.Companion,
                    CallVolumeSliderPreference.Companion,
                    AccessibilityVolumeSliderPreference.Companion,
                    ScreenUnlockSoundSwitchPreference.Companion,
                    ChargingSoundSwitchPreference.Companion,
                    AudioAdjustmentPreference.Companion,
                    DefaultRingtonePreference.Companion,
                    WirelessEmergencyAlertsPreference.Companion,
                )
        }
    }
}
