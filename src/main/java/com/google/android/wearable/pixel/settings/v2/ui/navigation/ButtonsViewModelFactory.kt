/*
 * Builds the buttons screen's view model with its title and an ordered list of preference
 * factories: rotate-to-wake first, then reduce-false-crown-input only when the non-glanceable
 * support for this application has showReduceFalseCrownInput set, and last a category titled by
 * the chord string that holds the screenshot gesture preference. The list order set here is the
 * order of factories handed to the view model.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.RotateToWakePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.ScreenshotGesturePreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.common.NonGlanceableSupportKt
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.buttons.ButtonsViewModel
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.buttons.ReduceFalseCrownInputPreference

object ButtonsViewModelFactory : (ViewModelContext) -> ButtonsViewModel {
  override fun invoke(viewModelContext: ViewModelContext): ButtonsViewModel =
    ButtonsViewModel().apply {
      this.viewModelContext = viewModelContext
      screenTitle = StringResourceProvider.FromResource(R.string.pref_pixelwatch_buttons_title, emptyList())
      preferenceFactories = buildList {
        add(RotateToWakePreference)
        // The support flag is read on every invoke, so each new view model reflects its value at
        // that moment.
        if (NonGlanceableSupportKt.getNonGlanceableSupport(viewModelContext.application).showReduceFalseCrownInput) {
          add(ReduceFalseCrownInputPreference)
        }
        add(
          PreferenceGroup.createCategory(
            StringResourceProvider.FromResource(R.string.pref_pixelwatch_buttons_chordTitle, emptyList()),
            listOf(ScreenshotGesturePreference),
          )
        )
      }
    }
}
