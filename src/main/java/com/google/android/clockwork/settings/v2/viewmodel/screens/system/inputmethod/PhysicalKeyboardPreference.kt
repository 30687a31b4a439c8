/*
 * Builds the settings row that opens the platform hardware keyboard settings screen. The factory
 * scans the input devices once to see whether a full, non-virtual keyboard is attached. It wraps
 * that answer in a state flow and combines it with the emulator check to decide whether the button
 * is enabled. Outside the emulator the finished preference is returned at once. Inside it, the
 * flow is collected in the context's coroutine scope so that its value is pushed into the
 * adapter's UI state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod

import android.content.Context
import android.content.Intent
import android.hardware.input.InputManager
import android.provider.Settings
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.common.emulator.EmulatorUtil
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The fields are lateinit and only the companion factory sets them, so reading one on an instance
 * built any other way throws.
 */
class PhysicalKeyboardPreference : ButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior.PerformAction
  lateinit var navigator: Navigator

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val app = context.application
      val inputManager = app.getSystemService(Context.INPUT_SERVICE) as InputManager
      // A physical keyboard is any non-virtual input device that is a full keyboard.
      val haveKeyboard =
        inputManager.inputDeviceIds.any {
          val device = inputManager.getInputDevice(it)
          device != null && !device.isVirtual && device.isFullKeyboard
        }
      // Nothing here writes to this flow after it is created, so it only ever holds the snapshot
      // taken by the device scan above.
      val isPhysicalKeyboardPresent = MutableStateFlow(haveKeyboard).asStateFlow()
      val navigator = context.navigator
      val isInEmulator = EmulatorUtil.inEmulator()
      val physicalKeyboardPreference =
        PhysicalKeyboardPreference().apply {
          this.navigator = navigator
          key = PrefKeys.PHYSICAL_KEYBOARD.key
          // For example, in the emulator with a keyboard attached the button starts enabled, while
          // on any other device it starts disabled whatever the scan found.
          initialState =
            ButtonUiState(
              title = StringResourceProvider.FromResource(R.string.physical_keyboard_title),
              isEnabled = isInEmulator && isPhysicalKeyboardPresent.value,
            )
          clickBehavior =
            ButtonClickBehavior.PerformAction {
              // Each click builds a new intent for the platform's hardware keyboard settings
              // action.
              navigator.launchIntent(Intent(Settings.ACTION_HARD_KEYBOARD_SETTINGS))
            }
        }
      if (!isInEmulator) {
        return physicalKeyboardPreference
      }
      isPhysicalKeyboardPresent
        .onEach { isPresent ->
          physicalKeyboardPreference.adapter.emitUiState { copy(isEnabled = isPresent) }
        }
        .launchIn(coroutineScope)
      return physicalKeyboardPreference
    }
  }
}
