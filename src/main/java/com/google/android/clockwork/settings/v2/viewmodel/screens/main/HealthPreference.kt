/*
 * Builds the main-screen button that opens the health screen. Its visibility is first taken from a
 * device config boolean and then driven by a supervision-related flow. The constructor sets the
 * key, icon, title and navigation target. It then attaches that flow to the caller's coroutine
 * scope, so each value the flow emits replaces isVisible in the adapter's UI state. The companion
 * factory builds the preference from a PreferenceContext.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main

import android.app.Application
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.util.supervisionVisibilityFlowImpl
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** A preference to navigate to the health screen. */
class HealthPreference : ButtonPreference {

    override val key: String
    override val initialState: ButtonItemAdapter.ButtonUiState
    override val clickBehavior: ButtonClickBehavior

    constructor(
        coroutineScope: kotlinx.coroutines.CoroutineScope,
        navigator: Navigator,
        application: Application,
    ) {
        key = PrefKeys.MAIN_HEALTH.key
        initialState = ButtonItemAdapter.ButtonUiState(
            icon = IconProvider.FromResource(R.drawable.ic_health_profile),
            title = StringResourceProvider.FromResource(R.string.main_health_profile, emptyList()),
            isVisible = application.resources.getBoolean(R.bool.config_show_health_profile)
        )
        clickBehavior = ButtonClickBehavior.Navigate(navigator, "HEALTH", null)

        // Register the listener for supervision changes
        coroutineScope.apply {
            // Passes the flow the health-specific hide-when-supervision config resource, the
            // visibility the adapter holds at this point, and true. Each emitted value overwrites
            // only isVisible and leaves the rest of the state as it is.
            supervisionVisibilityFlowImpl(
                application,
                R.bool.config_hide_pref_health_profile_when_supervision_enabled,
                adapter.uiState.value.isVisible,
                true,
            ).onEach { isVisible -> adapter.emitUiState { it.copy(isVisible = isVisible) } }
                .launchIn(this)
        }
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            // Takes scope, navigator and application from the context, so the supervision listener
            // lives as long as the context's scope.
            return HealthPreference(
                coroutineScope = context.coroutineScope,
                navigator = context.navigator,
                application = context.application,
            )
        }
    }
}
