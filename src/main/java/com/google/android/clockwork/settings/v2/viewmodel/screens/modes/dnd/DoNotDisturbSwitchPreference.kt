/*
 * Backs the Do Not Disturb on/off switch on a settings list. The companion factory takes a
 * DoNotDisturbMode from the context's shared resources. It builds the preference with a checked
 * state and title read from that mode. It then collects the mode's active flow, so each emitted
 * value refreshes both. Toggling the switch calls setConfigured on the same mode object. The
 * resource must be registered before create runs, or create throws.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.isActiveFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback
import com.google.wear.modes.DoNotDisturbMode

class DoNotDisturbSwitchPreference : SwitchButtonPreference() {
    // Dependencies
    private lateinit var doNotDisturbMode: DoNotDisturbMode

    // Pref metadata
    override lateinit var initialState: SwitchButtonUiState
    override lateinit var captionFactory: CaptionItemAdapter.Factory
    override lateinit var key: String

    /**
     * This method emits no UI state itself; the shown switch state changes only when the
     * isActiveFlow collector in create receives a new value.
     */
    override fun onCheckChanged(isChecked: Boolean) = doNotDisturbMode.setConfigured(isChecked)

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference? {
            val scope = context.coroutineScope
            // The lookup is keyed by the KClass, matching the map built in
            // DoNotDisturbViewModel.createSharedResources. A missing entry, or one of another
            // type, fails the safe cast and throws IllegalStateException.
            val doNotDisturbMode =
                context.sharedResources[DoNotDisturbMode::class] as? DoNotDisturbMode
                    ?: error(
                        "Missing required shared resource: ${DoNotDisturbMode::class.simpleName}" +
                            ". Was it registered in createSharedResources()?"
                    )
            return DoNotDisturbSwitchPreference().apply {
                this.doNotDisturbMode = doNotDisturbMode

                this.key = PrefKeys.MODE_DO_NOT_DISTURB_SWITCH.key
                // Both the checked state and the on/off title come from isActive at creation time,
                // so the first rendered state matches the mode before the flow emits anything.
                this.initialState =
                    SwitchButtonUiState(
                        isChecked = doNotDisturbMode.isActive(),
                        title =
                            StringResourceProvider.FromResource(
                                if (doNotDisturbMode.isActive()) {
                                    R.string.pref_dndSwitch_on
                                } else R.string.pref_dndSwitch_off
                            ),
                    )
                this.captionFactory =
                    CaptionItemAdapter.createFactory(
                        StringResourceProvider.FromResource(
                            R.string.pref_priorityDoNotDisturbDescription
                        )
                    )

                // The collection runs in the context's coroutine scope and lives as long as that
                // scope. copy keeps every other field of the current UI state and replaces only
                // isChecked and the title. For example, an emitted false unchecks the switch and
                // shows pref_dndSwitch_off.
                scope.collectFlowsToCallback(doNotDisturbMode.isActiveFlow()) { isActive ->
                    adapter.emitUiState {
                        copy(
                            isChecked = isActive,
                            title =
                                StringResourceProvider.FromResource(
                                    if (isActive) {
                                        R.string.pref_dndSwitch_on
                                    } else R.string.pref_dndSwitch_off
                                ),
                        )
                    }
                }
            }
        }
    }
}
