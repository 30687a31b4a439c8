/*
 * Builds the main-screen button that opens developer options and keeps it hidden until the global
 * development-settings flag is on. The constructor sets the key, icon, title and navigation
 * target. It then launches a coroutine in the caller's scope that watches the flag and pushes each
 * new value into the adapter's UI state. The companion factory takes that scope, the navigator and
 * the application from a PreferenceContext.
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
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import kotlinx.coroutines.launch

/** A preference to navigate to the developer options screen. */
class DeveloperOptionsPreference : ButtonPreference {

    override val key: String
    override val initialState: ButtonItemAdapter.ButtonUiState
    override val clickBehavior: ButtonClickBehavior

    constructor(coroutineScope: kotlinx.coroutines.CoroutineScope, navigator: Navigator, application: Application) {
        key = PrefKeys.DEVELOPER_OPTIONS.key
        // Starts with isVisible false, so the entry stays hidden until the observed flag first
        // reports true.
        initialState = ButtonItemAdapter.ButtonUiState(
            icon = IconProvider.FromResource(R.drawable.ic_cc_settings_developer),
            title = StringResourceProvider.FromResource(R.string.development_settings_title, emptyList()),
            isVisible = false
        )
        clickBehavior = ButtonClickBehavior.Navigate(navigator, "DEVELOPER_OPTIONS", null)

        // Show the entry only while development settings are enabled
        coroutineScope.launch {
            // Reads the global setting as an integer-backed boolean, with false when it is unset.
            // The collect keeps running for as long as the flow emits and the scope stays active.
            application.settingsOf()
                .global
                .intBackedBoolean("development_settings_enabled", false)
                .observe()
                .collect { isEnabled ->
                    adapter.emitUiState {
                        // Only visibility changes; copy keeps the icon, title and any other state
                        // already held by the adapter.
                        it.copy(isVisible = isEnabled)
                    }
                }
        }
    }

    companion object : PreferenceFactory {
        /**
         * Takes scope, navigator and application from the shared context, so the flag watcher runs
         * in the context's coroutine scope.
         */
        override fun create(context: PreferenceContext): ItemPreference {
            return DeveloperOptionsPreference(
                coroutineScope = context.coroutineScope,
                navigator = context.navigator,
                application = context.application,
            )
        }
    }
}
