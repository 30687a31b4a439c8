/*
 * Shows a switch that turns a global, int-backed boolean setting for the bedtime-mode watch face
 * on and off; the setting defaults to true. The companion factory builds the preference, gives it
 * its key, setting, title and caption, then starts a coroutine in the context's scope. That
 * coroutine feeds every value the setting emits into the switch's checked state. Flipping the
 * switch only writes the setting, so the displayed state always comes from the observer.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime.customize

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import kotlinx.coroutines.launch

class BedtimeModeWatchfacePreference : SwitchButtonPreference() {
  override lateinit var initialState: SwitchButtonUiState
  override lateinit var key: String
  override lateinit var captionFactory: CaptionItemAdapter.Factory

  /**
   * Assigned only by create; calling onCheckChanged on an instance built another way throws
   * UninitializedPropertyAccessException.
   */
  lateinit var setting: IntBackedBooleanSetting

  /**
   * Does not touch the UI state; the switch updates once the setting's observe flow emits the
   * stored value.
   */
  override fun onCheckChanged(checked: Boolean) {
    setting.value = checked
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val application = context.application
      val coroutineScope = context.coroutineScope
      return BedtimeModeWatchfacePreference().apply {
        key = PixelWatchPrefKeys.BEDTIME_MODE_WATCHFACE.key
        // Must be assigned before the launch below, because the coroutine reads setting when it
        // starts observing.
        setting =
          application
            .settingsOf()
            .global
            .intBackedBoolean("bedtime_mode_watchface", true)
        initialState = SwitchButtonUiState(title = FromResource(R.string.pref_bedtimeModeWatchfaceLabel))
        captionFactory =
          CaptionItemAdapter.createFactory(FromResource(R.string.pref_bedtimeModeWatchfaceDescription))
        // Keep the switch in sync with the stored setting.
        coroutineScope.launch {
          // Runs for as long as the context's coroutineScope lives, so cancelling that scope stops
          // updates to the switch.
          setting.observe().collect { newValue ->
            adapter.emitUiState { it.copy(isChecked = newValue) }
          }
        }
      }
    }
  }
}
