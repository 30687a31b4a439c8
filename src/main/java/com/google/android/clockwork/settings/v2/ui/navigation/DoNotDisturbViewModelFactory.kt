/*
 * Unlike the sibling factories, this one hands the navigation context straight to the
 * DoNotDisturbViewModel constructor. It sets no title or preference factories on the result.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.DoNotDisturbCustomizePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.DoNotDisturbSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.DoNotDisturbViewModel

internal object DoNotDisturbViewModelFactory : (ViewModelContext) -> Any {
  /**
   * Each invocation constructs a separate view model instance.
   */
  override fun invoke(context: ViewModelContext): Any = DoNotDisturbViewModel(context)
}
