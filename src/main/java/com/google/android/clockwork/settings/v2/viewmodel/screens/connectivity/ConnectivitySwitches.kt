package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity

import android.net.ConnectivityManager
import android.provider.Settings
import android.uwb.UwbManager
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.settings
import com.google.android.clockwork.settings.v2.viewmodel.flows.directExecutor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/** The airplane mode switch: shows Global airplane_mode_on and sets it through ConnectivityManager. */
object AirplaneModeSwitchFactory : PreferenceFactory {
  override fun create(context: PreferenceContext): ItemPreference =
    `ConnectivityScreenViewModel$airplaneModePreference$1`().apply {
      connectivityManager = context.application.getSystemService(ConnectivityManager::class.java)
      val airplaneMode =
        context.application.contentResolver.settings.global.intBackedBoolean(Settings.Global.AIRPLANE_MODE_ON, false)
      context.coroutineScope.launch {
        airplaneMode.observe().collect { on -> adapter.emitUiState { copy(isChecked = on) } }
      }
    }
}

/** The ultra-wideband switch: shows and sets the UWB radio through UwbManager, where the device has one. */
object UwbSwitchFactory : PreferenceFactory {
  override fun create(context: PreferenceContext): ItemPreference =
    `ConnectivityScreenViewModel$switchButtonPreference$1`().apply {
      val uwb = context.application.getSystemService(UwbManager::class.java)
      uwbManager = uwb
      if (uwb != null) {
        context.coroutineScope.launch {
          callbackFlow {
              trySend(uwb.isUwbEnabled)
              val callback = UwbManager.AdapterStateCallback { _, _ -> trySend(uwb.isUwbEnabled) }
              uwb.registerAdapterStateCallback(directExecutor, callback)
              awaitClose { uwb.unregisterAdapterStateCallback(callback) }
            }
            .collect { on -> adapter.emitUiState { copy(isChecked = on) } }
        }
      }
    }
}
