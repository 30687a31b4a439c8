/*
 * Builds a fresh LocationViewModel for each navigation request, binding the context, a title and
 * five preference factories. Nothing is cached on the singleton object, so two requests yield two
 * independent view models.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.location.AdvancedLocationServicesPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.location.AppLocationPermissionsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.location.LocationFooterPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.location.LocationViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.location.OpenOnPhonePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.location.UseLocationPreference

internal object LocationViewModelFactory : (ViewModelContext) -> Any {
  override fun invoke(context: ViewModelContext): Any = LocationViewModel().apply {
    viewModelContext = context

    screenTitle = StringResourceProvider.FromResource(R.string.main_location, emptyList())
    // Five factories in this order, with the footer entry placed before the open-on-phone entry
    // rather than last. Moving either one changes the order the view model receives them.
    preferenceFactories = listOf(
      UseLocationPreference,
      AppLocationPermissionsPreference,
      AdvancedLocationServicesPreference,
      LocationFooterPreference,
      OpenOnPhonePreference
    )
  }
}
