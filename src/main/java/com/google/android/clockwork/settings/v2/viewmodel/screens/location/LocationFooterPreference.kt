/*
 * Builds a text preference whose label and visibility follow two live inputs: the secure
 * LOCATION_MODE setting and the footer strings from a LocationFooterDataSource. The companion
 * factory fills the lateinit fields and sets an initial state with the location-off text. It then
 * launches a coroutine in the context's scope that combines both flows into a (label, visible)
 * pair and writes that pair into the adapter's UI state. Every field is lateinit, so all of them
 * must be assigned inside create before the instance is used.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.location

import android.provider.Settings
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.TextItemAdapter.TextUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.TextPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.settings
import com.google.android.clockwork.settings.v2.viewmodel.flows.LocationFooterDataSource
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** Creates the location footer: it asks the user to enable location while it is off, and otherwise
 * shows the footer strings from [LocationFooterDataSource], hiding itself when there are none.
 */
class LocationFooterPreference : TextPreference() {
    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference =
            LocationFooterPreference().apply {
                val coroutineScope = context.coroutineScope
                val application = context.application
                // A new data source is created for each preference instance, and its footerStrings
                // flow is one of the two inputs combined below.
                val dataSource = LocationFooterDataSource(application)

                key = PrefKeys.LOCATION_FOOTER_PREFERENCE.key
                locationModeSetting = application.contentResolver.settings.secure.int(0, Settings.Secure.LOCATION_MODE)
                locationOffText = StringResourceProvider.FromResource(
                    R.string.location_settings_footer_location_off,
                    emptyList()
                )
                // This state stays in place until combine has received a value from both flows, so
                // the footer starts out with the location-off message.
                initialState = TextUiState(
                    label = locationOffText
                )

                coroutineScope.launch {
                    // combine emits nothing until each flow has emitted at least once, and after
                    // that it recomputes the pair whenever either flow emits.
                    combine(
                        locationModeSetting.observe(),
                        dataSource.footerStrings
                    ) { loeMode: Int, footerStrings: List<String> ->
                        return@combine if (loeMode == Settings.Secure.LOCATION_MODE_OFF) {
                            // Mode off wins even when footer strings exist, so the location-off
                            // message replaces them.
                            locationOffText to true
                        } else {
                            if (footerStrings.isNotEmpty()) {
                                // Strings are separated by a blank line: the list A, B becomes
                                // "A", two newlines, then "B".
                                StringResourceProvider.FromString(
                                    text = footerStrings.joinToString(separator = "\n\n"),
                                ) to true
                            } else {
                                // With location on and no strings, the label is emptied and the
                                // item is hidden.
                                StringResourceProvider.FromString("") to false
                            }
                        }
                    }
                        .collect { (text, show) ->
                            adapter.emitUiState {
                                // copy keeps every other field of the current state and replaces
                                // only visibility and label.
                                copy(
                                    isVisible = show,
                                    label = text,
                                )
                            }
                        }
                }
            }
    }

    private lateinit var locationModeSetting: IntSetting
    private lateinit var locationOffText: StringResourceProvider.FromResource
    override lateinit var initialState: TextUiState
    override lateinit var key: String
}
