/*
 * Provides a switch that allows or blocks alarm sound in the zen policy of the automatic zen rule
 * supplied by ZenRuleProvider. The factory takes NotificationManager from the application, and
 * PrefKeys and ZenRuleProvider from the context's shared resources. It fills the preference's
 * dependencies, key and initial state before returning it. On a toggle, it rebuilds the rule's
 * policy, writes the rule back through NotificationManager, and only then emits the new checked
 * state that listeners such as the category caption observe.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize

import android.app.NotificationManager
import android.service.notification.ZenPolicy
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

/** Switch for allowing the alarms sound in the mode. */
class AlarmsSoundSwitchPreference : BaseAlarmsSwitchPreference() {
    /**
     * Set only by createPreference; reading these on an instance built directly with the
     * constructor throws UninitializedPropertyAccessException.
     */
    override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
    override lateinit var key: String

    override fun onCheckChanged(isChecked: Boolean) {
        // Update the current automatic zen rule that is changed.
        val current = zenRuleProvider.getZenRule()
        // The builder starts from the existing policy, so other categories stay as they were; the
        // sound flag is passed along with the current result of isVibrationAllowed().
        current.zenPolicy =
            ZenPolicy.Builder(current.zenPolicy)
                .allowAlarms(isChecked, isVibrationAllowed())
                .build()

        // Update the notification manager
        notificationManager.updateAutomaticZenRule(zenRuleProvider.getZenRuleId(), current, true)
        // Emitted after the rule update call returns, so if that call throws, the switch keeps its
        // old checked state.
        adapter.emitUiState { it.copy(isChecked = isChecked) }
    }

    companion object : PreferenceFactory {
        /**
         * Same result as createPreference, exposed through the generic factory type.
         */
        override fun create(context: PreferenceContext): ItemPreference =
            createPreference(context)

        fun createPreference(context: PreferenceContext): AlarmsSoundSwitchPreference {
            val alarmSoundSwitchPreference = AlarmsSoundSwitchPreference()
            val notificationManager =
                context.application.getSystemService(NotificationManager::class.java)
            // The safe cast gives null for a missing resource or one of another type, and both
            // cases end in an IllegalStateException from error.
            val prefKeysProvider =
                context.sharedResources.get(PrefKeys::class) as? PrefKeys
                    ?: error(
                        "Missing required shared resource: ${PrefKeys::class.simpleName}. " +
                            "Was it registered in createSharedResources()?"
                    )
            val zenRuleProvider =
                context.sharedResources.get(ZenRuleProvider::class) as? ZenRuleProvider
                    ?: error(
                        "Missing required shared resource: ${ZenRuleProvider::class.simpleName}. " +
                            "Was it registered in createSharedResources()?"
                    )

            // The provider is assigned before initialState, so the isSoundAllowed() call there
            // runs with zenRuleProvider set; a PrefKeys key of "mode" yields the key
            // "mode_alarms_sound".
            alarmSoundSwitchPreference.apply {
                this.notificationManager = notificationManager
                this.zenRuleProvider = zenRuleProvider
                key = "${prefKeysProvider.key}_alarms_sound"
                initialState =
                    SwitchButtonItemAdapter.SwitchButtonUiState(
                        isChecked = isSoundAllowed(),
                        title = StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeAlarmSound),
                        icon = IconProvider.FromResource(R.drawable.ic_cc_settings_ring),
                    )
            }
            return alarmSoundSwitchPreference
        }
    }
}
