/*
 * Supplies the battery saver screen with one shared resource: the BatterySaverMode taken from the
 * mode manager. It is keyed by its KClass, the key that BatterySaverModePreference looks up.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.battery.batterysaver

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import com.google.wear.modes.BatterySaverMode
import kotlin.reflect.KClass

class BatterySaverViewModel : PreferenceListScreenViewModel() {
  override lateinit var viewModelContext: ViewModelContext
  override lateinit var screenTitle: StringResourceProvider.FromResource
  override lateinit var preferenceFactories: List<PreferenceFactory>

  override fun createSharedResources(): Map<Any, Any> {
    return viewModelContext.application.applicationContext.let {
      val batterySaverMode = ModeProvider.getModeManager(it).batterySaverMode
      // If the manager gives null, error throws IllegalStateException here. Preferences therefore
      // never see a missing entry.
      if (batterySaverMode != null) {
        mapOf(BatterySaverMode::class to batterySaverMode)
      } else {
        error("BatterySaver service not available.")
      }
    }
  }
}
