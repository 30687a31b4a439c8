/*
 * Builds the alarm vibration switch for a mode's automatic zen rule. The companion factory gets
 * the NotificationManager, the mode key and a shared ZenRuleProvider from the PreferenceContext,
 * and it seeds the switch from isVibrationAllowed(). Toggling writes the rule's new ZenPolicy to
 * the system and then emits the new checked state; unlike the alarms switch, no caption is shown
 * or updated.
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

class AlarmsVibrationSwitchPreference private constructor() : BaseAlarmsSwitchPreference() {
    override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
    override lateinit var key: String

    override fun onCheckChanged(isChecked: Boolean) {
        // The rule comes from the ZenRuleProvider shared resource, the same one the alarms switch
        // looks up.
        val zenRule = zenRuleProvider.zenRule
        // Keeps the current alarm sound setting and only changes vibration.
        zenRule.zenPolicy = ZenPolicy.Builder(zenRule.zenPolicy).allowAlarms(isSoundAllowed(), isChecked).build()
        // The provider's id selects which existing rule is replaced; the switch state is emitted
        // only after this call returns.
        notificationManager.updateAutomaticZenRule(zenRuleProvider.zenRuleId, zenRule, true)
        adapter.emitUiState { it.copy(isChecked = isChecked) }
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference? {
            return context.createPreference()
        }

        /**
         * Written as an extension, so application and sharedResources resolve against the given
         * context; a missing resource throws IllegalStateException through error.
         */
        private fun PreferenceContext.createPreference(): AlarmsVibrationSwitchPreference {
            val manager = application.getSystemService(NotificationManager::class.java)!!
            val prefsKey = (sharedResources[PrefKeys::class] as? PrefKeys
                ?: error("Missing required shared resource: ${PrefKeys::class.simpleName}. Was it registered in createSharedResources()?")).key
            val provider = sharedResources[ZenRuleProvider::class] as? ZenRuleProvider
                ?: error("Missing required shared resource: ${ZenRuleProvider::class.simpleName}. Was it registered in createSharedResources()?")
            return AlarmsVibrationSwitchPreference().apply {
                notificationManager = manager
                zenRuleProvider = provider
                // A mode key of "mode1" gives "mode1_alarms_vibration", which keeps it distinct
                // from the alarms switch's "mode1_alarms".
                key = "${prefsKey}_alarms_vibration"
                // isVibrationAllowed() is called here, after the manager and provider have been
                // assigned inside apply.
                initialState = SwitchButtonItemAdapter.SwitchButtonUiState(
                    isChecked = isVibrationAllowed(),
                    title = StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeAlarmVibration, emptyList()),
                    icon = IconProvider.FromResource(R.drawable.ic_cc_settings_vibration)
                )
            }
        }
    }
}
