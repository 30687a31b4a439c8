/*
 * Supplies the theater mode customize screen with a title and with shared resources for its
 * preference factories. createSharedResources builds a DefaultZenRuleProvider from the application
 * and a fixed rule id. It returns that provider under the ZenRuleProvider class, together with the
 * theater options key prefix under the PrefKeys class. viewModelContext is lateinit, so it must be
 * assigned before createSharedResources runs.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.theater.customize

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.DefaultZenRuleProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.ZenRuleProvider
import kotlin.reflect.KClass

internal class TheaterCustomizeScreenViewModel : PreferenceListScreenViewModel() {
    override lateinit var viewModelContext: ViewModelContext

    override var screenTitle: StringResourceProvider = FromResource(R.string.categoryTitle_modesCustomizeTheater)

    /** Set by TheaterCustomizeScreenViewModelFactory; they read the ZenRuleProvider from createSharedResources(). */
    override lateinit var preferenceFactories: List<PreferenceFactory>

    /**
     * Provides shared resources for this screen.
     */
    override fun createSharedResources(): Map<Any, Any> {
        // A new provider is built on each call, using the application from viewModelContext and
        // this fixed id string.
        val provider = DefaultZenRuleProvider(viewModelContext.application, "theater_mode_zen_rule_id")
        // The keys are class objects, but the PrefKeys::class entry holds one key prefix value,
        // not the PrefKeys type.
        return mapOf<Any, Any>(ZenRuleProvider::class to provider, PrefKeys::class to PrefKeys.MODE_THEATER_OPTIONS_PREFIX)
    }
}
