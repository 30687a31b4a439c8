/*
 * Base for a switch item that turns one gesture setting on or off. When it is built, it asks the
 * gesture input wrapper whether the gesture's event is supported, and it takes the switch's
 * starting position from the setting's current value. An unsupported gesture shows as a disabled
 * switch. A user toggle writes straight to the setting, and for supported gestures, later changes
 * to the setting flow back into the checked state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures

import kotlinx.coroutines.CoroutineScope
import android.app.Application
import com.google.android.clockwork.settings.gestures.GestureInputManagerWrapper
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal abstract class GestureSwitchPreference(
  scope: CoroutineScope,
  application: Application,
  override val key: String,
  data: GestureData
) : SwitchButtonPreference() {
  private val isSupported = GestureInputManagerWrapper.getWrapper(application)
    .isActionSupported(data.gestureEvent)

  private val setting = data.setting(application)

  override val initialState =
    SwitchButtonUiState(
      isEnabled = isSupported,
      isChecked = setting.value,
      title = StringResourceProvider.fromResource(data.labelResourceId)
    )

  override fun onCheckChanged(checked: Boolean) {
    setting.value = checked
  }

  init {
    // Only follow the setting while the gesture is supported on this device.
    if (isSupported) {
      // Collection runs on the given scope until that scope is cancelled.
      setting.observe()
        .onEach { checked ->
          adapter.emitUiState { it.copy(isChecked = checked) }
        }
        .launchIn(scope)
    }
  }
}
