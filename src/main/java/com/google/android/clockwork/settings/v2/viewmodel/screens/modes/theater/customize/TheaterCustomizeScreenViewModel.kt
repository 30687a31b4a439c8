package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.theater.customize

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.DefaultZenRuleProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.ZenRuleProvider
import kotlin.reflect.KClass

internal class TheaterCustomizeScreenViewModel(
    override val viewModelContext: ViewModelContext,
) : PreferenceListScreenViewModel() {

    override val screenTitle = FromResource(R.string.categoryTitle_modesCustomizeTheater)

    /**
     * These factories draw on the ZenRuleProvider and PrefKeys entries built in
     * createSharedResources(). Each entry needs to be present for them to run against theater
     * mode.
     */
    override val preferenceFactories = listOf(
        ModeShowProgressBarPreference.Companion,
        ModeShowTimePreference.Companion,
        ModeMuteNotificationsPreference.Companion,
        ModeMuteMediaPreference.Companion,
        ModeRestrictAppsPreference.Companion,
        ModeWatchOutputPreference.Companion,
        ModeDisableGesturePreference.Companion,
        ModeDisableControlsPreference.Companion,
    )

    /**
     * Provides shared resources for this screen.
     */
    override fun createSharedResources(): Map<KClass<*>, Any> {
        // The ruleMetadataId ties this provider to the theater mode zen rule.
        val provider = DefaultZenRuleProvider(
            context = viewModelContext.application,
            ruleMetadataId = "theater_mode_zen_rule_id",
        )
        // The value under PrefKeys::class is the theater options prefix entry, not a class
        // instance. Map keys here do not fix the value type.
        return mapOf(ZenRuleProvider::class to provider, PrefKeys::class to PrefKeys.MODE_THEATER_OPTIONS_PREFIX)
    }
}
