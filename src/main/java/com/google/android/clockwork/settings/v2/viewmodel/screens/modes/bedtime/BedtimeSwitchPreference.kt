/*
 * Provides the bedtime-mode on/off switch. The factory takes a BedtimeMode from the screen's
 * shared resources, seeds the switch from its isActive value, and subscribes update to its
 * isActiveFlow so the checked state and on/off title follow the mode. A user toggle only calls
 * setConfigured, and the switch's shown state changes when the flow reports the new active state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.isActiveFlow
import com.google.android.clockwork.settings.v2.viewmodel.flows.directExecutor
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback
import com.google.wear.modes.BedtimeMode

internal class BedtimeSwitchPreference : SwitchButtonPreference() {
  public override lateinit var key: String
  public override lateinit var captionFactory: CaptionItemAdapter.Factory
  public override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
  private lateinit var bedtimeMode: BedtimeMode

  /**
   * Does not touch the UI state, so the switch reflects the change only once isActiveFlow emits
   * and update runs.
   */
  override fun onCheckChanged(isChecked: Boolean) {
    bedtimeMode.setConfigured(isChecked)
  }

  /**
   * Sets isChecked and the title together: isActive true gives pref_bedtimeModeSwitch_on with the
   * switch checked, and false gives the off string with it unchecked.
   */
  private fun update(isActive: Boolean) {
    adapter.emitUiState { uiState ->
      uiState.copy(
        isChecked = isActive,
        title =
          FromResource(
            resId = when (isActive) {
              true -> R.string.pref_bedtimeModeSwitch_on
              false -> R.string.pref_bedtimeModeSwitch_off
            }
          ),
      )
    }
  }

  companion object : PreferenceFactory {

    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val sharedResources = context.sharedResources
      // The lookup key is the KClass, matching the map built by
      // BedtimeViewModel.createSharedResources. A missing entry, or one that isn't a BedtimeMode,
      // makes error throw IllegalStateException.
      val bedtimeMode =
        sharedResources[BedtimeMode::class] as? BedtimeMode
          ?: error(
            "Missing required shared resource: ${BedtimeMode::class.simpleName}. Was it registered in createSharedResources()?"
          )
      return BedtimeSwitchPreference().apply {
        // The this. prefix is needed because the local val of the same name shadows the private
        // property.
        this.bedtimeMode = bedtimeMode
        key = PrefKeys.MODE_BEDTIME_SWITCH.key
        initialState =
          SwitchButtonItemAdapter.SwitchButtonUiState(
            isChecked = bedtimeMode.isActive,
            title =
              FromResource(
                resId = when (bedtimeMode.isActive) {
                  true -> R.string.pref_bedtimeModeSwitch_on
                  false -> R.string.pref_bedtimeModeSwitch_off
                }
              ),
          )
        captionFactory =
          CaptionItemAdapter.createFactory(
            textDisplay = FromResource(resId = R.string.pref_priorityBedtimeModeDescription)
          )
        // Each value emitted by isActiveFlow goes to update, keeping the switch in step with
        // bedtime changes made outside this screen.
        coroutineScope.collectFlowsToCallback(bedtimeMode.isActiveFlow(executor = directExecutor),
          ::update,
        )
      }
    }
  }
}
