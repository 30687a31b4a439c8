/*
 * Builds the Magic Cue screen's view model. A boolean global setting, read through the
 * application's content resolver, chooses between two title resources. The preference list is the
 * single switch factory in either case. The setting is read once, when this factory runs, so the
 * title is fixed at creation.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.google.magiccue.MagicCueSwitchPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.google.magiccue.MagicCueViewModel

/** Creates the Magic Cue screen view model; its title depends on proactive assistance support. */
public object PixelWatchNavRouteCollectorInitMagicCue : (ViewModelContext) -> MagicCueViewModel {
  override fun invoke(context: ViewModelContext): MagicCueViewModel =
    MagicCueViewModel().also {
      it.viewModelContext = context
      // The constructor is given false as its last argument. The setting's value is read once
      // through with, and only that snapshot is kept.
      val isFeatureAvailable =
        with(
          PixelWatchBooleanSetting(context.application.contentResolver, PixelWatchGlobalSettings.Google.PROACTIVE_ASSISTANCE_SUPPORTED, false),
        ) { value }
      // True selects the proactive assistance title, and false selects the Magic Cue title.
      it.screenTitle =
        if (isFeatureAvailable) {
          StringResourceProvider.FromResource(R.string.pref_proactive_assistance_title, emptyArray<Any>().toList())
        } else {
          StringResourceProvider.FromResource(R.string.pref_magicCue, emptyArray<Any>().toList())
        }
      // Unlike the title, the preference list does not depend on the setting.
      it.preferenceFactories = listOf(MagicCueSwitchPreference)
    }
}
