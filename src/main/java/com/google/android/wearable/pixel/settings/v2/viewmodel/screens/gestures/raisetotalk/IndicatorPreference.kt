/*
 * Backs the raise-to-talk indicator switch. Toggling it writes a boolean global setting, and a
 * coroutine launched at creation feeds setting changes back into the switch's UI state. The
 * companion factory wires the scope, the OOBE flow and both settings before starting that
 * coroutine. The coroutine first holds the switch disabled while the OOBE shows, then tracks the
 * two settings together.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk

import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class IndicatorPreference : SwitchButtonPreference() {

  override lateinit var key: String
  override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
  override lateinit var captionFactory: CaptionItemAdapter.Factory

  private lateinit var scope: CoroutineScope
  private lateinit var oobeFlow: RaiseToTalkOobeFlowImpl

  private lateinit var indicatorSetting: PixelWatchBooleanSetting
  private lateinit var rttMediatedSetting: PixelWatchBooleanSetting

  /**
   * Only writes the setting; the observer launched in create re-emits isChecked from the stored
   * value.
   */
  override fun onCheckChanged(checked: Boolean) {
    indicatorSetting.put(checked)
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val application = context.application
      val scope = context.coroutineScope
      val oobe = context.oobeFlowOrThrow()
      return IndicatorPreference().apply {
        // The explicit receiver is needed because the local scope val shadows the property.
        this.scope = scope
        oobeFlow = oobe
        key = PixelWatchPrefKeys.RAISE_TO_TALK_INDICATOR.key

        indicatorSetting =
          PixelWatchBooleanSetting(
            application.contentResolver,
            PixelWatchGlobalSettings.Google.RAISE_TO_TALK_INDICATOR,
            false,
          )
        rttMediatedSetting =
          PixelWatchBooleanSetting(
            application.contentResolver,
            PixelWatchGlobalSettings.Google.RAISE_TO_TALK_MEDIATED,
            false,
          )

        initialState =
          SwitchButtonItemAdapter.SwitchButtonUiState(
            title =
              StringResourceProvider.FromResource(
                R.string.pref_pixelwatch_gesturesRaiseToTalkIndicator,
                emptyList(),
              )
          )
        captionFactory =
          CaptionItemAdapter.createFactory(
            StringResourceProvider.FromResource(
              R.string.pref_pixelwatch_gesturesRaiseToTalkIndicatorDescription,
              emptyList(),
            )
          )

        // Runs in the preference context's scope, so the collection below lasts until that scope
        // is cancelled or the flows complete.
        scope.launch {
          // Keep the switch disabled until the OOBE has been dismissed.
          if (oobeFlow.oobeVisible.value) {
            adapter.emitUiState { copy(isEnabled = false) }
            // The state flow replays its current value, so this returns at once if the OOBE
            // already closed after the check above; the switch cannot be left disabled.
            oobeFlow.oobeVisible.first { visible -> visible == false }
            adapter.emitUiState { copy(isEnabled = true) }
          }

          // Emits only after both settings have emitted once, then re-runs on either change. This
          // overrides the isEnabled set above, so after the OOBE the switch is enabled only while
          // the mediated setting is true. For example, mediated false and indicator true gives a
          // checked but disabled switch.
          combine(indicatorSetting.observe(), rttMediatedSetting.observe()) {
              indicatorSettingValue,
              rttMediatedValue ->
              adapter.emitUiState {
                copy(isEnabled = rttMediatedValue, isChecked = indicatorSettingValue)
              }
            }
            .collect()
        }
      }
    }
  }
}
