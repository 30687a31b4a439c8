/*
 * Builds the alarms on/off switch for customizing a mode's automatic zen rule, plus a caption
 * under it that describes the current choice. The companion factory gets a NotificationManager,
 * the mode key and a shared ZenRuleProvider from the PreferenceContext. It fills the lateinit
 * fields and seeds both the switch and the caption from isAutomaticZenRuleEnabled(). When the user
 * toggles, onCheckChanged first writes the rule's new ZenPolicy to the system and then updates the
 * caption and the switch.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize

import android.app.NotificationManager
import android.service.notification.ZenPolicy
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

/**
 * The private constructor forces creation through the companion factory, which sets every lateinit
 * field before returning the object; reading one of them earlier throws.
 */
open class AlarmsSwitchPreference private constructor() : BaseAlarmsSwitchPreference() {
    override lateinit var captionFactory: CaptionItemAdapter.Factory
    override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
    override lateinit var key: String

    override fun onCheckChanged(isChecked: Boolean) {
        val zenRule = zenRuleProvider.zenRule
        // The builder starts from the existing policy, so only the alarm setting changes and the
        // mode's other categories stay as they were.
        zenRule.zenPolicy = ZenPolicy.Builder(zenRule.zenPolicy).allowAlarms(isChecked).build()
        // Writes the edited rule back under the provider's id; if this call throws, neither the
        // caption nor the switch below is updated.
        notificationManager.updateAutomaticZenRule(zenRuleProvider.zenRuleId, zenRule, true)
        // The caption adapter may be null, in which case only the switch state is emitted.
        adapter.captionAdapter?.emitUiState {
            it.copy(
                label = if (isChecked) {
                    StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeAlarmDescriptionOn, emptyList())
                } else {
                    StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeAlarmDescriptionOff, emptyList())
                }
            )
        }
        adapter.emitUiState { it.copy(isChecked = isChecked) }
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference? {
            // The !! throws at creation time if the service is unavailable, rather than failing
            // later on a toggle.
            val manager = context.application.getSystemService(NotificationManager::class.java)!!
            // error throws IllegalStateException when the resource is not registered, so a
            // misconfigured screen fails while it is being built instead of showing a switch with
            // no rule behind it.
            val prefsKey = (context.sharedResources[PrefKeys::class] as? PrefKeys
                ?: error("Missing required shared resource: ${PrefKeys::class.simpleName}. Was it registered in createSharedResources()?")).key
            val provider = context.sharedResources[ZenRuleProvider::class] as? ZenRuleProvider
                ?: error("Missing required shared resource: ${ZenRuleProvider::class.simpleName}. Was it registered in createSharedResources()?")
            return AlarmsSwitchPreference().apply {
                notificationManager = manager
                zenRuleProvider = provider
                // A mode key of "mode1" gives "mode1_alarms".
                key = "${prefsKey}_alarms"
                // This runs after the manager and provider are assigned inside apply; the caption
                // below calls the same check again, so the two values can differ only if the rule
                // changes between the calls.
                val automaticZenRuleEnabled = isAutomaticZenRuleEnabled()

                // buttonText = Alarms
                initialState = SwitchButtonItemAdapter.SwitchButtonUiState(
                    isChecked = automaticZenRuleEnabled,
                    title = StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeAlarms, emptyList())
                )
                captionFactory = CaptionItemAdapter.createFactory(
                    if (isAutomaticZenRuleEnabled()) {
                        StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeAlarmDescriptionOn, emptyList())
                    } else {
                        StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeAlarmDescriptionOff, emptyList())
                    }
                )
            }
        }
    }
}
