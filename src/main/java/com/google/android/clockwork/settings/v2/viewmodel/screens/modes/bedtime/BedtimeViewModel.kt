/*
 * Supplies the bedtime settings list screen with one shared resource: a BedtimeMode obtained from
 * ModeProvider with the application context, keyed by BedtimeMode::class so
 * BedtimeSwitchPreference can find it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import com.google.wear.modes.BedtimeMode
import kotlin.reflect.KClass

internal class BedtimeViewModel : PreferenceListScreenViewModel() {
  public override lateinit var preferenceFactories: List<PreferenceFactory>
  public override lateinit var screenTitle: StringResourceProvider.FromResource
  public override lateinit var viewModelContext: ViewModelContext

  /**
   * viewModelContext is lateinit, so it must be set before this runs or the access throws, and the
   * map key must stay BedtimeMode::class to match the switch's lookup.
   */
  override fun createSharedResources(): Map<Any, Any> {
    val bedtimeMode = ModeProvider.getBedtimeMode(viewModelContext.application.applicationContext)

    return mapOf<Any, Any>(BedtimeMode::class to bedtimeMode)
  }
}
