/*
 * Builds and drives the tilt-to-wake switch item for the gestures screen. The companion factory
 * fetches the TiltToWake mode from ModeProvider, fills the instance's lateinit fields and starts a
 * coroutine. That coroutine combines the mode's active flow with a local configured-state flow,
 * and on each emission derives the summary, enabled flag and checked flag from the mode. When the
 * user toggles the switch, onCheckChanged writes the mode's setting and then the local flow, which
 * makes the collector recompute the UI state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures

import android.app.Application
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.directExecutor
import com.google.android.clockwork.settings.v2.viewmodel.flows.isActiveFlow
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import com.google.wear.modes.TiltToWake
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** Representation of tilt to wake item in gestures screen. */
class TiltToWakePreference : SwitchButtonPreference() {
    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference = context.run {
            val application = context.application

            // If no tilt-to-wake service exists, error() throws IllegalStateException, so no
            // preference is created.
            val tiltToWake = ModeProvider.getModeManager(application).tiltToWake
                ?: error("TiltToWake service not available.")
            TiltToWakePreference().apply {
                this.application = application
                this.tiltToWake = tiltToWake
                key = PrefKeys.TILT_TO_WAKE.key
                initialState = SwitchButtonUiState(
                    title = StringResourceProvider.FromResource(R.string.pref_tiltToWake),
                )
                onCheckConfirmationDialogUiAdapter = ConfirmationDialogAdapter(
                    "TILT_TO_WAKE",
                    StringResourceProvider.FromResource(R.string.enable_tilt_to_wake_dialog_title),
                    StringResourceProvider.FromResource(R.string.enable_tilt_to_wake)
                )
                // Seeded with the current setting, this flow later serves only to re-trigger the
                // combine below.
                isConfiguredStateFlow = MutableStateFlow(tiltToWake.isConfigured)
                coroutineScope.launch {
                    // combine emits again when either source changes, and the configured value it
                    // carries is ignored. Each pass re-reads isConfigured and overriddenReasons
                    // directly from tiltToWake, so the UI reflects the mode's live state.
                    combine(tiltToWake.isActiveFlow(directExecutor), isConfiguredStateFlow) { isActive, _ ->
                        isActive
                    }.collect { isActive ->
                        val isConfigured = tiltToWake.isConfigured
                        // Keep isConfigured flow in sync with TiltToWake.isConfigured
                        if (isConfiguredStateFlow.value != isConfigured) {
                            // A changed value here triggers one more collect pass. That pass finds
                            // the values equal and stops, and MutableStateFlow does not re-emit
                            // equal values anyway.
                            isConfiguredStateFlow.value = isConfigured
                        }
                        val overriddenReasons = tiltToWake.overriddenReasons
                        // Preference is enabled only while tilt to wake is not being overridden
                        val isEnabled = overriddenReasons == 0L
                        // Show the configured value unless overridden, then the active value
                        val isChecked = if (isEnabled) isConfigured else isActive
                        // Set status according to the next priority:
                        // bedtime mode > battery saver mode > talkback mode > theater mode
                        val statusState = when {
                            (overriddenReasons and 4L) != 0L ->
                                StringResourceProvider.FromResource(R.string.pref_bedtimeModeOnSummary)

                            (overriddenReasons and 8L) != 0L ->
                                StringResourceProvider.FromResource(R.string.pref_batterySaverModeOnSummary)

                            (overriddenReasons and 2L) != 0L ->
                                StringResourceProvider.FromResource(R.string.pref_talkbackModeOnSummary)

                            (overriddenReasons and 0x10L) != 0L ->
                                StringResourceProvider.FromResource(R.string.pref_theaterModeOnSummary)

                            // Set bits that match none of the named masks, such as reasons 1L,
                            // fall back to the unknown-override summary.
                            overriddenReasons != 0L ->
                                StringResourceProvider.FromResource(R.string.pref_unknownModeOverride)

                            else -> null
                        }
                        // Only summary, isEnabled and isChecked are replaced, so the title from
                        // initialState and any other fields carry over.
                        adapter.emitUiState { uiState ->
                            uiState.copy(
                                summary = statusState,
                                isEnabled = isEnabled,
                                isChecked = isChecked,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * These lateinit fields are assigned only by the factory, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var key: String

    override lateinit var initialState: SwitchButtonUiState

    override lateinit var onCheckConfirmationDialogUiAdapter: ConfirmationDialogAdapter

    private lateinit var application: Application

    private lateinit var tiltToWake: TiltToWake

    private lateinit var isConfiguredStateFlow: MutableStateFlow<Boolean>

    /**
     * The restriction check passes the application set by the factory as its context.
     */
    override fun getRestrictionConfig(): RestrictionConfig = RestrictionConfig(
        context = application,
        restrictionsToCheck = listOf(
            Restriction.NO_FUN,
            Restriction.NO_SCHOOL_MODE,
            Restriction.NO_DOWNTIME_MODE,
        ),
    )

    /**
     * The setting is written before the flow so that the collector, woken by the flow update,
     * reads the new isConfigured value from tiltToWake.
     */
    override fun onCheckChanged(checked: Boolean) {
        tiltToWake.isConfigured = checked
        isConfiguredStateFlow.value = checked
    }
}
