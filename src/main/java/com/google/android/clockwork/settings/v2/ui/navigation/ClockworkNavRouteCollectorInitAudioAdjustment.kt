/*
 * Turns a ViewModelContext into a new AudioAdjustmentViewModel. Its context, the audio adjustment
 * title and a list of preference factories are assigned inside also, which hands back the
 * configured instance.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.audioadjustment.AudioAdjustmentViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.audioadjustment.AudioBalanceSliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.audioadjustment.MonoAudioPreference

/** Builds the audio adjustment screen view model. */
internal object ClockworkNavRouteCollectorInitAudioAdjustment :
    Function1<ViewModelContext, AudioAdjustmentViewModel> {
  override operator fun invoke(viewModelContext: ViewModelContext) =
      AudioAdjustmentViewModel().also {
        it.viewModelContext = viewModelContext
        it.screenTitle =
            StringResourceProvider.FromResource(
                resId = R.string.pref_sound_audio_adjustment)
        // The mono audio factory comes first. The balance slider is passed through its Companion
        // object, which this list uses as that preference's factory.
        it.preferenceFactories =
            listOf(MonoAudioPreference, AudioBalanceSliderPreference.Companion)
      }
}
