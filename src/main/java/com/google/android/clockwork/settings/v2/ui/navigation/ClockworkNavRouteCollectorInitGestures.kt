/*
 * Builds the gestures settings screen: invoke creates a GesturesScreenViewModel, binds the
 * ViewModelContext, titles it from main_gestures and registers seven preference factories. These
 * cover one-handed gestures, the three wake gestures, touch lock, touch-and-hold watch face
 * editing and screenshots. No state lives in the object, so every call yields an independent view
 * model typed as Any.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.GesturesScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.OneHandedGesturesPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.RotateToWakePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.ScreenshotGesturePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.TiltToWakePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.TouchAndHoldToEditWatchfacePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.TouchLockPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.TouchToWakePreference

/** Builds the gestures screen view model for a ViewModelContext. */
internal object ClockworkNavRouteCollectorInitGestures : Function1<ViewModelContext, Any> {
    override fun invoke(viewModelContext: ViewModelContext): Any {
        return GesturesScreenViewModel().apply { 
            // This is qualified with this because the parameter name shadows the property inside
            // apply.
            this.viewModelContext = viewModelContext 
            screenTitle = StringResourceProvider.FromResource(R.string.main_gestures, arrayOf<Any>().toList())
            // Entries are handed over in the order written, with the three wake gestures grouped
            // between one-handed gestures and touch lock.
            preferenceFactories = listOf(
                OneHandedGesturesPreference.Companion,
                TiltToWakePreference.Companion,
                TouchToWakePreference.Companion,
                RotateToWakePreference.Companion,
                TouchLockPreference.Companion,
                TouchAndHoldToEditWatchfacePreference.Companion,
                ScreenshotGesturePreference.Companion
            )
        }
    }
}
