/*
 * Exposes whether the raise-to-talk OOBE is visible as a read-only state flow that starts at
 * false, and clears it once the setting is stored.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk

import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RaiseToTalkOobeFlowImpl(scope: CoroutineScope, rttSetting: PixelWatchBooleanSetting) {

  internal val _oobeVisible = MutableStateFlow(false)
  val oobeVisible = _oobeVisible.asStateFlow()

  init {
    // Hides the OOBE once the raise-to-talk setting has a stored value.
    scope.launch {
      // Tests rawValue rather than the emitted value, so only a stored value ends the wait.
      rttSetting.observe().first { rttSetting.rawValue() != null }
      _oobeVisible.value = false
    }
  }
}
