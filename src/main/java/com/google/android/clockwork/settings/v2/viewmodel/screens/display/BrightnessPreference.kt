/*
 * Builds the brightness button, which navigates to "ADAPTIVE_BRIGHTNESS" through the context
 * navigator and follows bedtime mode. create sets the key, title and click behavior, then collects
 * the bedtime active flow in the context's coroutine scope. Each value updates the enabled flag
 * and the summary. Unlike the always-on factory, it always returns an item.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.directExecutor
import com.google.android.clockwork.settings.v2.viewmodel.flows.isActiveFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider

class BrightnessPreference : ButtonPreference() {

    /**
     * Assigned in create from PrefKeys.BRIGHTNESS.
     */
    override lateinit var key: String

    /**
     * Holds only the title; the callback later adds the enabled flag and the summary.
     */
    override lateinit var initialState: ButtonUiState

    override lateinit var clickBehavior: ButtonClickBehavior

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val coroutineScope = context.coroutineScope
            // Only bedtime mode affects this item, so no other modes are fetched.
            val bedtimeMode = ModeProvider.getBedtimeMode(context.application.applicationContext)
            return BrightnessPreference().apply {
                key = PrefKeys.BRIGHTNESS.key
                initialState =
                    ButtonUiState(
                        title =
                            StringResourceProvider.FromResource(
                                R.string.pref_brightness,
                                emptyList(),
                            ),
                    )
                // Clicking opens the "ADAPTIVE_BRIGHTNESS" destination through the context's
                // navigator.
                clickBehavior =
                    ButtonClickBehavior.Navigate(context.navigator, "ADAPTIVE_BRIGHTNESS", null)
                coroutineScope.collectFlowsToCallback(
                    bedtimeMode.isActiveFlow(directExecutor)
                ) { bedtimeOn ->
                    adapter.emitUiState {
                        // With bedtimeOn = true the button is disabled and shows the bedtime
                        // summary. With false it is enabled and the summary becomes null, which
                        // clears any bedtime text left from an earlier emission.
                        copy(
                            isEnabled = !bedtimeOn,
                            summary =
                                if (bedtimeOn)
                                    StringResourceProvider.FromResource(
                                        R.string.pref_bedtimeModeOnSummary,
                                        emptyList(),
                                    )
                                else null,
                        )
                    }
                }
            }
        }
    }
}
