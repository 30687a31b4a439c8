/*
 * Builds the view model for the virtual keyboards screen, as a function object from
 * ViewModelContext to the model: a title from a string resource, one preference factory, and then
 * the context.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.virtualkeyboards.AvailableVirtualKeyboardsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.virtualkeyboards.VirtualKeyboardsViewModel

internal object ClockworkNavRouteCollectorInitVirtualKeyboards : (ViewModelContext) -> Any {
  override fun invoke(context: ViewModelContext): Any =
    VirtualKeyboardsViewModel().apply {
      // FromResource with an empty list passes no format arguments to the resource string.
      this.screenTitle =
        StringResourceProvider.FromResource(
          R.string.available_virtual_keyboard_category,
          emptyList(),
        )
      this.preferenceFactories = listOf(
        AvailableVirtualKeyboardsPreference,
      )
    }.apply {
      this.viewModelContext = context
    }
}
