/*
 * Builds a switch item for the always-on media one-handed gesture, backed by a global integer
 * setting read as a boolean. The factory creates the setting with a default taken from the wear
 * resources. It seeds the initial state from the setting's current value and adds a fixed
 * description caption. It then launches a coroutine that mirrors every observed change of the
 * setting into the checked state. Toggling writes the setting, and that observer carries the new
 * value back into the UI.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getWearResourcesOrNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Enables/disables always-on media one-handed gesture.
 */
class AlwaysOnMediaPreference : SwitchButtonPreference() {
  private lateinit var setting: IntBackedBooleanSetting
  override lateinit var captionFactory: CaptionItemAdapter.Factory
  override lateinit var initialState: SwitchButtonUiState
  override lateinit var key: String

  override fun onCheckChanged(checked: Boolean) {
    // The switch's checked state is updated by the observer launched in create, not by this write.
    setting.value = checked
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      /* ktlint-disable indent */
      val scope = context.coroutineScope
      val application = context.application

      return AlwaysOnMediaPreference().apply {
        key = PrefKeys.ONE_HANDED_GESTURES_ALWAYS_ON_MEDIA.key

        // The default falls back to false whenever getWearResourcesOrNull returns null.
        setting = application.settingsOf().global.intBackedBoolean(
          "gesture_always_on_media_enabled",
          defaultValue = application.getWearResourcesOrNull()?.getBoolean(
            R.animator.fragment_close_exit
          ) ?: false
        )

        // Seeding isChecked here lets the switch show the stored value before the observer emits
        // anything.
        initialState = SwitchButtonUiState(
          summary = StringResourceProvider.FromResource(
            R.string.pref_oneHandedGestures_alwaysOnMedia
          ),
          isChecked = setting.value
        )

        captionFactory = CaptionItemAdapter.createFactory(
          textDisplay = StringResourceProvider.FromResource(
            R.string.pref_oneHandedGestures_alwaysOnMedia_description
          )
        )

        // Runs for as long as the context's scope lives; onEach with an empty collect turns each
        // observed value into an adapter emission that changes only isChecked and leaves the
        // summary fixed.
        scope.launch {
          setting.observe()
            .onEach {
              adapter.emitUiState { uiState ->
                uiState.copy(isChecked = it)
              }
            }
            .collect()
        }
      }
      /* ktlint-enable indent */
    }
  }
}
