/*
 * Serves the bedtime-mode customize screen, whose context, title and preference factories are all
 * injected through lateinit properties. createSharedResources hands the screen's preferences a map
 * keyed by class: a zen rule provider tied to the bedtime rule id, and the bedtime options key
 * prefix.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime.customize

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.DefaultZenRuleProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.ZenRuleProvider

class PixelWatchBedtimeCustomizeViewModel : PreferenceListScreenViewModel() {
  override lateinit var viewModelContext: ViewModelContext

  override lateinit var screenTitle: FromResource

  override lateinit var preferenceFactories: List<PreferenceFactory>

  /**
   * Needs viewModelContext to be set already, and builds a new DefaultZenRuleProvider on each
   * call.
   */
  override fun createSharedResources(): Map<Any, Any> {
    val context = viewModelContext.application
    val zenRuleProvider =
      DefaultZenRuleProvider(
        context,
        "bedtime_mode_zen_rule_id",
      )
    // Keys are KClass objects, so lookups must use the same class reference. The PrefKeys entry
    // holds the bedtime prefix value rather than a provider.
    return mapOf<Any, Any>(
      ZenRuleProvider::class to zenRuleProvider,
      PrefKeys::class to PrefKeys.MODE_BEDTIME_OPTIONS_PREFIX,
    )
  }
}
