package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.theater

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import com.google.wear.modes.TheaterMode
import kotlin.reflect.KClass

/**
 * ViewModel for the Theater Mode settings screen.
 */
internal class TheaterViewModel(
    override val viewModelContext: ViewModelContext,
) : PreferenceListScreenViewModel() {
    override val screenTitle = FromResource(R.string.screen_theater)
    /**
     * TheaterSwitchPreference depends on the TheaterMode entry from createSharedResources(). If
     * that entry is removed, the factory returns null and the switch is not shown.
     */
    override val preferenceFactories = listOf(
        TheaterSwitchPreference.Companion,
        ModeEntryPointPreference.Companion,
    )

    /**
     * Provides the [TheaterMode] instance as a shared resource.
     * It makes the manager accessible to all [PreferenceFactory] instances for this screen.
     */
    override fun createSharedResources(): Map<KClass<*>, Any> =
        mapOf(TheaterMode::class to ModeProvider.getTheaterMode(viewModelContext.application.applicationContext))
}
