/*
 * Groups the alarm sound and alarm vibration switches under one labelled category and shows a
 * caption saying whether alarms are on. The init block builds the group state from both switch
 * adapters and derives the key from the label's resource name. It then sets up the caption factory
 * with a caption computed from the switches' current values. Finally it subscribes to each
 * switch's uiState in the context's coroutine scope, so every switch change recomputes the caption
 * and pushes it to the caption adapter.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter.GroupUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** A preference group for configuring alarm sound and vibration. */
class AlarmsCategory(
    context: PreferenceContext,
    private val alarmsSoundPreference: SwitchButtonPreference,
    private val alarmsVibrationPreference: SwitchButtonPreference,
) : PreferenceGroup() {
    override val key: String
    override val scope: CoroutineScope
    private val categoryLabel =
        StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeAlarmLabel)
    override val initialState: GroupUiState
    override val captionFactory: CaptionItemAdapter.Factory

    init {
        val preferences = listOf(alarmsSoundPreference.adapter, alarmsVibrationPreference.adapter)
        key = createUniqueKey(categoryLabel.getResourceName(context.application))
        scope = context.coroutineScope
        initialState = GroupUiState(categoryLabel = categoryLabel, itemAdapters = preferences)
        // Read while init runs, so the first caption reflects the switch states the two
        // preferences were built with.
        val initialCaption = updatedCaption
        captionFactory = CaptionItemAdapter.createFactory(initialCaption)
        // Update caption based on preferences state.
        for (preference in preferences) {
            // The caption is recomputed from both switches, not only the one that emitted, so it
            // always reflects their combined state; if no caption adapter exists the emission is
            // dropped, and collection lasts as long as the context's scope.
            preference.uiState
                .onEach { adapter.captionAdapter?.emitUiState { it.copy(label = updatedCaption) } }
                .launchIn(scope)
        }
    }

    /**
     * The updated caption indicates whether alarms are enabled or disabled, based on whether the
     * alarm sound or alarm vibration switch is checked.
     */
    val updatedCaption: StringResourceProvider.FromResource
        get() {
            val isSoundChecked = this.alarmsSoundPreference.adapter.uiState.value.isChecked
            val isVibrationChecked =
                this.alarmsVibrationPreference.adapter.uiState.value.isChecked
            // Only both switches off selects the Off text; for example, sound off with vibration
            // on still yields the On text.
            val getAlarmCaption =
                if (isSoundChecked || isVibrationChecked) {
                    R.string.pref_priorityModeCustomizeAlarmDescriptionOn
                } else {
                    R.string.pref_priorityModeCustomizeAlarmDescriptionOff
                }
            return StringResourceProvider.FromResource(getAlarmCaption)
        }

    /**
     * Builds the sound and vibration switches from the same context the category receives, so they
     * share its resources and scope.
     */
    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext) =
            AlarmsCategory(
                context,
                AlarmsSoundSwitchPreference.createPreference(context),
                AlarmsVibrationSwitchPreference.createPreference(context),
            )
    }
}
