/*
 * Builds the language button that navigates to the "LOCALE" destination when clicked. It starts
 * disabled with the language string as its title. A coroutine in the preference context's scope
 * then sets isEnabled to each value emitted by the standalone-or-restricted flow, so the button is
 * usable only while that flow last reported true.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.isStandaloneOrRestrictedFlow

import kotlinx.coroutines.launch

class LocaleOnDevicePreference : ButtonPreference() {
    override lateinit var key: String

    override lateinit var initialState: ButtonItemAdapter.ButtonUiState
    override lateinit var clickBehavior: ButtonClickBehavior.Navigate

    companion object : PreferenceFactory {
        override fun create(preferenceContext: PreferenceContext): ItemPreference {
            val coroutineScope = preferenceContext.coroutineScope
            val application = preferenceContext.application
            val navigator = preferenceContext.navigator

            return LocaleOnDevicePreference().apply {
                this.key = PrefKeys.LOCALE_ON_DEVICE_PREFERENCE.key
                // The button stays disabled until the collector below delivers its first value, so
                // it cannot be used before the standalone state is known.
                this.initialState =
                    ButtonItemAdapter.ButtonUiState(
                        isEnabled = false,
                        title = StringResourceProvider.FromResource(R.string.pref_language, emptyList()),
                    )
                this.clickBehavior = ButtonClickBehavior.Navigate(navigator, "LOCALE", null)

                // The button is enabled only while the watch is standalone or restricted
                coroutineScope.launch {
                    val isStandaloneOrRestrictedFlow = application.isStandaloneOrRestrictedFlow()
                    // Unlike the diagnostics button, there is no distinctUntilChanged here, so
                    // every emission, including a repeated value, triggers emitUiState. The
                    // collector keeps running for as long as the flow emits and the scope is
                    // active.
                    isStandaloneOrRestrictedFlow.collect { isStandaloneOrRestricted ->
                        adapter.emitUiState { currentState ->
                            currentState.copy(isEnabled = isStandaloneOrRestricted)
                        }
                    }
                }
            }
        }
    }
}
