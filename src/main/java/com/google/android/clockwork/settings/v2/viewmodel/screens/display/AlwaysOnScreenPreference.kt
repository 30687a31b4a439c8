/*
 * Builds the always-on screen switch item and keeps it in line with the ambient mode's override
 * state. The factory returns null when the mode manager has no ambient mode. Otherwise it wires
 * the preference and collects three active-state flows in the context's coroutine scope. On each
 * callback it rereads the ambient mode's override bitmask to derive the enabled, checked and
 * summary fields. Toggling the switch writes the configured flag and broadcasts its inverse. Every
 * lateinit field is assigned only in create, so an instance built any other way throws on first
 * access.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display

import android.content.Intent
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.DefaultProtectedBroadcastSender
import com.google.android.clockwork.settings.v2.viewmodel.flows.directExecutor
import com.google.android.clockwork.settings.v2.viewmodel.flows.isActiveFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import com.google.wear.modes.AmbientMode

class AlwaysOnScreenPreference : SwitchButtonPreference() {

    override lateinit var key: String

    override lateinit var initialState: SwitchButtonUiState

    /**
     * Built in create with id "ALWAYS_ON_SCREEN" and the enable_ambient_screen title and message
     * strings.
     */
    override lateinit var onCheckConfirmationDialogUiAdapter: ConfirmationDialogAdapter

    /**
     * Set from the mode manager in create, then read both when the switch toggles and in the state
     * callback.
     */
    private lateinit var ambientMode: AmbientMode

    private lateinit var broadcastSender: DefaultProtectedBroadcastSender

    /**
     * Stores the choice on the ambient mode, then sends its negation: isChecked = true sets
     * isConfigured to true and sends AMBIENT_DISABLED = false.
     */
    override fun onCheckChanged(isChecked: Boolean) {
        ambientMode.isConfigured = isChecked
        // Broadcast the new ambient disabled state.
        broadcastSender.sendBroadcast(
            Intent(SYNC_AMBIENT_DISABLED).putExtra(AMBIENT_DISABLED, !isChecked)
        )
    }

    companion object : PreferenceFactory {

        /**
         * Returns null instead of a half-initialized preference when the ambient mode handle is
         * missing, so callers must handle an absent item.
         */
        override fun create(context: PreferenceContext): ItemPreference? {
            val coroutineScope: CoroutineScope = context.coroutineScope
            val bedtimeMode = ModeProvider.getBedtimeMode(context.application)
            val theaterMode = ModeProvider.getTheaterMode(context.application)
            val ambientMode = ModeProvider.getModeManager(context.application).ambientMode
            if (ambientMode == null) {
                // Inside the companion, this is the companion object, so the log tag is the
                // companion class's simple name.
                Log.e(this::class.java.simpleName, "AmbientMode service not available.")
                return null
            }

            return AlwaysOnScreenPreference().apply {
                // The qualifier is required because the local val has the same name; without it
                // the assignment would not reach the private field.
                this.ambientMode = ambientMode
                broadcastSender =
                    DefaultProtectedBroadcastSender(context.application.applicationContext)
                key = PrefKeys.ALWAYS_ON_SCREEN.key
                initialState =
                    SwitchButtonUiState(
                        title =
                            StringResourceProvider.FromResource(
                                R.string.pref_alwaysOnScreen,
                                emptyList(),
                            )
                    )
                onCheckConfirmationDialogUiAdapter =
                    ConfirmationDialogAdapter(
                        "ALWAYS_ON_SCREEN",
                            StringResourceProvider.FromResource(
                                R.string.enable_ambient_screen_dialog_title,
                                emptyList(),
                            ),
                            StringResourceProvider.FromResource(
                                R.string.enable_ambient_screen,
                                emptyList(),
                            ),
                    )

                // The bedtime and theater values are ignored. They are subscribed so that changes
                // in those modes can rerun the callback, which rereads overriddenReasons.
                coroutineScope.collectFlowsToCallback(
                    bedtimeMode.isActiveFlow(directExecutor),
                    theaterMode.isActiveFlow(directExecutor),
                    ambientMode.isActiveFlow(directExecutor),
                ) { _, _, ambientOn ->
                    val reasons: Long = ambientMode.overriddenReasons
                    // The switch is enabled only when no override bit is set; for example, reasons
                    // = 0 enables it and reasons = 4 disables it.
                    val disabledByUser = reasons == 0L
                    // Without an override the user's setting is shown, otherwise the active state.
                    val checked = if (disabledByUser) ambientMode.isConfigured else ambientOn
                    // Explains which mode currently overrides the setting.
                    val summary: StringResourceProvider.FromResource? =
                        when {
                            (reasons and 4L) != 0L ->
                                StringResourceProvider.FromResource(
                                    R.string.pref_bedtimeModeOnSummary,
                                    emptyList(),
                                )
                            (reasons and 8L) != 0L ->
                                StringResourceProvider.FromResource(
                                    R.string.pref_batterySaverModeOnSummary,
                                    emptyList(),
                                )
                            (reasons and 2L) != 0L ->
                                StringResourceProvider.FromResource(
                                    R.string.pref_talkbackModeOnSummary,
                                    emptyList(),
                                )
                            (reasons and 0x10L) != 0L ->
                                StringResourceProvider.FromResource(
                                    R.string.pref_theaterModeOnSummary,
                                    emptyList(),
                                )
                            // The branches are tested in order, so the first matching bit wins:
                            // reasons = 0xC matches the 4 branch. This fallback is reached only
                            // when bits 4, 8, 2 and 0x10 are all clear but others are set, for
                            // example 0x20.
                            reasons != 0L ->
                                StringResourceProvider.FromResource(
                                    R.string.pref_unknownModeOverride,
                                    emptyList(),
                                )
                            else -> null
                        }
                    // copy keeps the title and any other fields of the current state and replaces
                    // only the three listed.
                    adapter.emitUiState {
                        // The comparison with true yields false unless checked is exactly true.
                        copy(
                            isEnabled = disabledByUser,
                            isChecked = checked == true,
                            summary = summary,
                        )
                    }
                }
            }
        }

        /**
         * Intent action used by onCheckChanged.
         */
        private const val SYNC_AMBIENT_DISABLED =
            "com.google.android.clockwork.settings.SYNC_AMBIENT_DISABLED"
        /**
         * Extra key holding the negated checked state.
         */
        private const val AMBIENT_DISABLED = "ambient_disabled"
    }
}
