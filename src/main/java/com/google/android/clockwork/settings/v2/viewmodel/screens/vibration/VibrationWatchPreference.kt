/*
 * Builds the settings item that opens the watch vibration screen, and keeps that item enabled only
 * while a system setting read as a boolean is on. create fills the lateinit fields inside apply.
 * It then launches a coroutine in the context's scope that collects changes to the setting and
 * writes them into the item adapter's state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import kotlinx.coroutines.launch

class VibrationWatchPreference : ButtonPreference() {
  /**
   * These lateinit properties must be set by create before anything reads them; reading one on a
   * bare VibrationWatchPreference() throws UninitializedPropertyAccessException.
   */
  override lateinit var key: String
  override lateinit var initialState: ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior.Navigate

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val itemPreference =
        VibrationWatchPreference().apply {
          key = PrefKeys.VIBRATION_WATCH.key
          val initialTitle =
            FromResource(R.string.a11y_vibration_watch_title, emptyList())
          initialState =
            ButtonUiState(title = initialTitle)
          clickBehavior = ButtonClickBehavior.Navigate(context.navigator, "VIBRATION_WATCH", null)
        }

      // Observe the switch state to enable/disable the preference
      context.coroutineScope.launch {
        // The value is stored as an int but read as a boolean, and defaultValue true keeps the
        // item enabled when the setting is absent.
        val vibrationWatchState = context.application.contentResolver.getSettings().system.intBackedBoolean(
          key = "vibrate_on",
          defaultValue = true
        )
        vibrationWatchState.observe().collect { isOn ->
          itemPreference.adapter.emitUiState { state -> state.copy(isEnabled = isOn) }
        }
      }

      return itemPreference
    }
  }
}
