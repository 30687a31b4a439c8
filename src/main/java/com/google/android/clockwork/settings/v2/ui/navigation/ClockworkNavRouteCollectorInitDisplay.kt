/*
 * Builds the display settings screen: invoke makes a DisplayViewModel, attaches the
 * ViewModelContext, sets the title from the main_display string and supplies eight preference
 * factories, from changing the watch face through wrist orientation. The object keeps no fields,
 * so repeated calls are independent of one another. The result is typed Any, so the caller must
 * cast it to the view model it expects.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.AlwaysOnScreenPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.BrightnessPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.ChangeWatchfacePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.ColorThemePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.DisplayViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.FontSizePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.GoToWatchfacePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.ScreenTimeoutPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.display.WristOrientationPreference

/** Builds the display screen view model for a ViewModelContext; each invoke returns a new instance. */
internal object ClockworkNavRouteCollectorInitDisplay : Function1<ViewModelContext, Any> {
    override fun invoke(viewModelContext: ViewModelContext): Any {
        return DisplayViewModel().apply { 
            // The this qualifier is required because the parameter shadows the property of the
            // same name inside apply.
            this.viewModelContext = viewModelContext 
            // The empty list built from arrayOf<Any>() means the title takes no format arguments.
            screenTitle = StringResourceProvider.FromResource(R.string.main_display, arrayOf<Any>().toList())
            preferenceFactories = listOf(
                ChangeWatchfacePreference.Companion,
                ColorThemePreference.Companion,
                BrightnessPreference.Companion,
                FontSizePreference.Companion,
                ScreenTimeoutPreference.Companion,
                GoToWatchfacePreference.Companion,
                AlwaysOnScreenPreference.Companion,
                WristOrientationPreference.Companion
            )
        }
    }
}
