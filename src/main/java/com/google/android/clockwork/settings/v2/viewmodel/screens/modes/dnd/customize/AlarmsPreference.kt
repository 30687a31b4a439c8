/*
 * Backs the DND Alarms switch by reading and writing the PRIORITY_CATEGORY_ALARMS flag of the
 * system notification policy. The factory gets NotificationManager from the application and
 * derives the first checked state from that flag. It then collects a broadcast-receiver flow of
 * notification policies to keep the switch in step with the system. Toggling writes back a cloned
 * policy whose priority categories are recomputed for the alarm flag. The title and caption are
 * set once and never change.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.customize

import android.app.NotificationManager
import android.app.NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.extension.clone
import com.google.android.clockwork.settings.v2.viewmodel.extension.getNewPrioritiesCategories
import com.google.android.clockwork.settings.v2.viewmodel.flows.BroadcastReceiverFlowConfig
import com.google.android.clockwork.settings.v2.viewmodel.flows.broadcastReceiverFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback

/**
 * DND "Alarms" toggle that shows a switch state and caption.
 */
class AlarmsPreference : SwitchButtonPreference() {
    // Dependencies
    private lateinit var notificationManager: NotificationManager

    // Pref metadata
    override lateinit var initialState: SwitchButtonUiState
    override lateinit var captionFactory: CaptionItemAdapter.Factory
    override lateinit var key: String

    /**
     * The current policy is read fresh on every toggle, and only priorityCategories is passed to
     * clone. The new value comes from getNewPrioritiesCategories given isChecked and the alarm
     * flag. No UI state is emitted here; the written policy reaches the switch through the
     * broadcast flow collected in create.
     */
    override fun onCheckChanged(isChecked: Boolean) {
        val notificationPolicy = notificationManager.notificationPolicy
        notificationManager.notificationPolicy =
            notificationPolicy.clone(
                priorityCategories =
                    notificationPolicy.getNewPrioritiesCategories(
                        isChecked,
                        PRIORITY_CATEGORY_ALARMS,
                    )
            )
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference? {
            val scope = context.coroutineScope
            val application = context.application
            val notificationManager =
                application.getSystemService(NotificationManager::class.java)

            return AlarmsPreference().apply {
                this.notificationManager = notificationManager

                this.key = PrefKeys.MODE_DO_NOT_DISTURB_OPTIONS_ALARMS.key
                // In Kotlin the infix and binds tighter than !=, so this tests the masked bits.
                // PRIORITY_CATEGORY_ALARMS is 32 (1 shl 5). Categories of 33 give 33 and 32 = 32,
                // so the switch is checked. Categories of 1 give 0, so it is unchecked.
                this.initialState =
                    SwitchButtonUiState(
                        isChecked =
                            notificationManager.notificationPolicy.priorityCategories and
                                PRIORITY_CATEGORY_ALARMS != 0,
                        title =
                            StringResourceProvider.FromResource(
                                R.string.pref_priorityModeCustomizeAlarms
                            ),
                    )
                // The caption text is fixed here, and the collector below never replaces it,
                // whatever the switch state.
                this.captionFactory =
                    CaptionItemAdapter.createFactory(
                        StringResourceProvider.FromResource(
                            R.string.pref_priorityModeCustomizeAlarmDescriptionOn
                        )
                    )

                // Each policy delivered by the broadcast flow re-derives only isChecked with the
                // same mask test used for the initial state. Changes made elsewhere on the device,
                // as well as those written by onCheckChanged, move the switch.
                scope.collectFlowsToCallback(
                    application.broadcastReceiverFlow(
                        BroadcastReceiverFlowConfig.NotificationPolicyConfig(notificationManager)
                    )
                ) { notificationPolicy ->
                    adapter.emitUiState {
                        copy(
                            isChecked =
                                notificationPolicy.priorityCategories and
                                    PRIORITY_CATEGORY_ALARMS != 0
                        )
                    }
                }
            }
        }
    }
}
