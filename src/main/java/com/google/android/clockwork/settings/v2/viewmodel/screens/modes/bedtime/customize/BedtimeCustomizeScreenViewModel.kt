/*
 * Sets up the Bedtime customize screen. Its context, title and preference factories are lateinit
 * and must be assigned before use. It supplies shared resources that preferences look up by class
 * key, such as a ZenRuleProvider bound to the bedtime rule id and the bedtime options key prefix.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.DefaultZenRuleProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.ZenRuleProvider
import kotlin.reflect.KClass

class BedtimeCustomizeScreenViewModel : PreferenceListScreenViewModel() {
  /**
   * Must be assigned before createSharedResources runs, because that method reads
   * viewModelContext.application; reading it earlier throws UninitializedPropertyAccessException.
   */
  override lateinit var viewModelContext: ViewModelContext
  override lateinit var screenTitle: StringResourceProvider
  override lateinit var preferenceFactories: List<PreferenceFactory>

  /**
   * Provides shared resources that can be accessed by preferences within this screen.
   *
   * @return A map of shared resources to be used by child ViewModels.
   */
  override fun createSharedResources(): Map<Any, Any> =
    mapOf<Any, Any>(
      ZenRuleProvider::class to
        DefaultZenRuleProvider(viewModelContext.application, "bedtime_mode_zen_rule_id"),
      PrefKeys::class to PrefKeys.MODE_BEDTIME_OPTIONS_PREFIX,
    )
}
