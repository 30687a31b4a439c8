/*
 * Builds the health profile screen: invoke creates a HealthViewModel bound to the ViewModelContext
 * and titled from profile_settings_title rather than a main_ string. It holds three preference
 * factories, for gender, height and weight.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.GenderPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.HealthViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.HeightPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.WeightPreference


internal object ClockworkNavRouteCollectorInitHealth : (ViewModelContext) -> Any {
    override fun invoke(viewModelContext: ViewModelContext): Any {
        return HealthViewModel().apply { 
            this.viewModelContext = viewModelContext 
            // arrayOf<Any>().toList() is an empty list, so the title takes no format arguments.
            screenTitle = StringResourceProvider.FromResource(R.string.profile_settings_title, arrayOf<Any>().toList())
            preferenceFactories = listOf(
                GenderPreference.Companion,
                HeightPreference.Companion,
                WeightPreference.Companion
            )
        }
    }
}
