/*
 * Shows a settings switch that mirrors whether theater mode is active and lets the user change its
 * configured setting. On construction the checked state and the on/off title both come from the
 * mode's current active state. The switch then collects the mode's active-state flow in the given
 * scope, and each emission calls update. A tap only calls setConfigured, so the switch changes
 * when the flow reports the new state. The companion factory takes the TheaterMode from the
 * screen's shared resources, which are keyed by class.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.theater

import android.util.Log

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.Companion.resource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.directExecutor
import com.google.android.clockwork.settings.v2.viewmodel.flows.isActiveFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback
import com.google.wear.modes.TheaterMode
import kotlinx.coroutines.CoroutineScope

internal class TheaterSwitchPreference(
    private val theaterMode: TheaterMode,
    coroutineScope: CoroutineScope,
) : SwitchButtonPreference() {

    override val key = PrefKeys.MODE_THEATER_SWITCH.key

    /**
     * The check and the title read the same flag, so they always agree; for example, an active
     * mode gives a checked switch with the "on" title.
     */
    override val initialState = SwitchButtonUiState(
        isChecked = theaterMode.isActive,
        title = resource(
            if (theaterMode.isActive) {
                R.string.pref_theaterModeSwitch_on
            } else {
                R.string.pref_theaterModeSwitch_off
            }
        )
    )

    override val captionFactory = CaptionItemAdapter.createFactory(
        resource(R.string.pref_priorityTheaterModeDescription)
    )

    init {
        // Keeps the switch in sync with the mode's active state.
        coroutineScope.collectFlowsToCallback(theaterMode.isActiveFlow(directExecutor), ::update)
    }

    override fun onCheckChanged(isChecked: Boolean) {
        // This does not set isChecked itself; the switch and its title follow only when
        // isActiveFlow emits the resulting active state.
        theaterMode.setConfigured(isChecked)
    }

    private fun update(isActive: Boolean) {
        // The lambda copies the current state, so only isChecked and title change and every other
        // field is kept.
        adapter.emitUiState {
            copy(
                isChecked = isActive,
                title = resource(
                    if (isActive) {
                        R.string.pref_theaterModeSwitch_on
                    } else {
                        R.string.pref_theaterModeSwitch_off
                    }
                )
            )
        }
    }

    /**
     * Factory for creating the Theater Mode [TheaterSwitchPreference].
     */
    companion object : PreferenceFactory {

        /**
         * Returns null and logs an error when no entry exists under TheaterMode::class; the as?
         * cast also gives null when the entry is not a TheaterMode.
         */
        override fun create(context: PreferenceContext): ItemPreference? =
            (context.sharedResources[TheaterMode::class] as? TheaterMode)?.let { theaterMode ->
                TheaterSwitchPreference(
                    theaterMode = theaterMode,
                    coroutineScope = context.coroutineScope
                )
            } ?: run {
                Log.e("TheaterSwitchPreference", "Missing required shared resource: ${TheaterMode::class.simpleName}. Was it registered in createSharedResources()?")
                null
            }
    }
}
