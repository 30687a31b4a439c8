/*
 * Provides a settings button that force-disconnects a health sensor over GATT, for the MAC address
 * given in the screen arguments. The companion factory builds the preference and sets every
 * lateinit field before it is returned. A click launches disconnect in the screen's coroutine
 * scope, and clicks are ignored while an earlier disconnect job is still active. The factory also
 * collects the device's connection-state flow in that same scope, so the button is enabled only
 * while the sensor reports CONNECTED.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health

import kotlinx.coroutines.CoroutineScope
import android.util.Log


import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.ingestion.ESMDeviceConnectionState
import com.google.android.clockwork.settings.ingestion.GattClientMap
import com.google.android.clockwork.settings.ingestion.IngestionDevice
import com.google.android.clockwork.settings.ingestion.getESMConnectionState
import com.google.android.clockwork.settings.v2.ui.navigation.macAddressOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DisconnectPreference : ButtonPreference() {

  override lateinit var key: String
  override lateinit var initialState: ButtonItemAdapter.ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior.PerformAction

  private lateinit var scope: CoroutineScope
  /**
   * Resolves an address to its IngestionDevice through GattClientMap each time it is called; the
   * device is not stored on the preference.
   */
  private lateinit var ingestionDevice: (String) -> IngestionDevice
  private lateinit var address: String
  /**
   * Holds the most recently launched disconnect. It is null until the first click and lets repeat
   * taps be dropped while that job runs.
   */
  private var disconnectJob: Job? = null

  private suspend fun disconnect() {
    Log.d(TAG, "Initiate disconnect for $address")
    // The result is only logged; the button's enabled state changes through the connection-state
    // flow, not here.
    val result = ingestionDevice(address).gattClientFlows.forceDisconnectSensor()
    Log.d(TAG, "Disconnect result for $address = $result")
  }

  companion object : PreferenceFactory {

    private const val TAG = "DisconnectPreference"

    override fun create(context: PreferenceContext): ItemPreference {
      val application = context.application
      val address = context.screenArguments.macAddressOrThrow()
      return DisconnectPreference().apply {
        this.address = address
        this.scope = context.coroutineScope
        this.ingestionDevice =
          { macAddress -> GattClientMap.provideIngestionDevice(application, macAddress) }
        key = PrefKeys.DISCONNECT_PREFERENCE.key
        initialState =
          ButtonItemAdapter.ButtonUiState(
            title =
              StringResourceProvider.FromResource(
                R.string.pref_disconnect,
                emptyList(),
              ),
            icon = IconProvider.FromResource(R.drawable.ic_hd_disconnect),
          )
        clickBehavior =
          ButtonClickBehavior.PerformAction {
            // A finished or cancelled job is not active, so a later tap can start a new
            // disconnect.
            if (disconnectJob != null && disconnectJob!!.isActive) {
              Log.d(TAG, "Already disconnecting so skipping new disconnection ")
              return@PerformAction
            }
            // The job is launched in the screen scope, so it is cancelled if that scope ends
            // mid-disconnect.
            disconnectJob =
              context.coroutineScope.launch {
                disconnect()
              }
          }
        // Only offer the disconnect button while the sensor is connected.
        ingestionDevice(address)
          .gattClientFlows
          .connectionStateChangeFlow
          .onEach { state ->
            if (state?.getESMConnectionState() == ESMDeviceConnectionState.CONNECTED) {
              adapter.emitUiState { it.copy(isEnabled = true) }
            } else {
              // A null state, or any state that does not map to CONNECTED, disables the button;
              // this collection runs until the screen scope is cancelled.
              adapter.emitUiState { it.copy(isEnabled = false) }
            }
          }
          .launchIn(context.coroutineScope)
      }
    }
  }
}
