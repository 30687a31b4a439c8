package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.theater

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import com.google.wear.modes.TheaterMode
import kotlin.reflect.KClass

/**
 * ViewModel for the Theater Mode settings screen.
 */
internal class TheaterViewModel : PreferenceListScreenViewModel() {
    override lateinit var viewModelContext: ViewModelContext
    override var screenTitle: StringResourceProvider = FromResource(R.string.screen_theater)
    /** Set by TheaterViewModelFactory; TheaterSwitchPreference reads the TheaterMode from createSharedResources(). */
    override lateinit var preferenceFactories: List<PreferenceFactory>

    /**
     * Provides the [TheaterMode] instance as a shared resource.
     * It makes the manager accessible to all [PreferenceFactory] instances for this screen.
     */
    override fun createSharedResources(): Map<Any, Any> =
        mapOf<Any, Any>(TheaterMode::class to ModeProvider.getTheaterMode(viewModelContext.application.applicationContext))
}
