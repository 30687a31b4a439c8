/*
 * Builds the main-screen button that opens the location screen, with visibility left to a
 * supervision-related flow. The constructor sets the key, icon, title and navigation target. It
 * then collects that flow in the caller's coroutine scope and copies each emitted value into
 * isVisible of the adapter's UI state. The companion factory supplies the scope, navigator and
 * application from a PreferenceContext.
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

/** A preference to navigate to the location screen. */
class LocationPreference : ButtonPreference {

    override val key: String
    override val initialState: ButtonItemAdapter.ButtonUiState
    override val clickBehavior: ButtonClickBehavior

    constructor(coroutineScope: kotlinx.coroutines.CoroutineScope, navigator: Navigator, application: Application) {
        key = PrefKeys.MAIN_LOCATION.key
        // isVisible is not passed, so the entry starts with whatever default ButtonUiState
        // declares for it.
        initialState = ButtonItemAdapter.ButtonUiState(
            icon = IconProvider.FromResource(R.drawable.ic_cc_settings_location_on),
            title = StringResourceProvider.FromResource(R.string.main_location, emptyList())
        )
        clickBehavior = ButtonClickBehavior.Navigate(navigator, "LOCATION", null)

        // Register the listener for supervision changes
        coroutineScope.apply {
            // Passes the flow the location-specific hide-when-supervision config resource, the
            // visibility the adapter currently holds, and true. Only isVisible changes on each
            // emission.
            supervisionVisibilityFlowImpl(
                application,
                R.bool.config_hide_pref_location_when_supervision_enabled,
                adapter.uiState.value.isVisible,
                true,
            ).onEach { isVisible -> adapter.emitUiState { it.copy(isVisible = isVisible) } }
                .launchIn(this)
        }
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            return LocationPreference(
                coroutineScope = context.coroutineScope,
                navigator = context.navigator,
                application = context.application,
            )
        }
    }
}
