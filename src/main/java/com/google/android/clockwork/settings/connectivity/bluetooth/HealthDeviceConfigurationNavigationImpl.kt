/*
 * Opens the health device configuration screen for a Bluetooth device and connects to it in the
 * background. connectAndNavigate runs on an IO coroutine scope, and the constructor flag sets the
 * order. When the flag is true, the screen opens before connecting. When it is false, the screen
 * opens only after a successful connection. Each connection result is reported to the state
 * listener on the main thread.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.clockwork.settings.ingestion.EsmTransactionResult
import com.google.android.clockwork.settings.ingestion.GattClientMap
import com.google.android.clockwork.settings.ingestion.IngestionDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Handles navigation to the health device configuration app. */
class HealthDeviceConfigurationNavigationImpl(
    private val context: Context,
    private val aspenStateListener: HealthDeviceStateChangeListener,
    private val allowNavigationWithoutConnection: Boolean
) : HealthDeviceConfigurationNavigation {

  private var connectionJob: Job? = null
  /**
   * The scope has its own Job and uses the IO dispatcher, so connection attempts never block the
   * caller's thread.
   */
  private val coroutineScope = CoroutineScope(Job() + Dispatchers.IO)
  /**
   * Builds the ingestion device for an address through GattClientMap, passing the application
   * context.
   */
  private val ingestionDevice: (String) -> IngestionDevice = { address ->
    GattClientMap.provideIngestionDevice(context.applicationContext as Application, address)
  }

  override fun navigateToHealthDeviceConfiguration(deviceAddress: String) {
    Log.d(TAG, "navigateToHealthDeviceConfiguration")
    val intent =
        Intent().apply {
          action = "com.google.android.clockwork.settings.HEALTH_DEVICE_CONFIGURATION"
          putExtra("macAddress", deviceAddress)
          // Starting an activity from a context that is not an Activity requires this flag.
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    context.startActivity(intent)
  }

  override fun connectAndNavigate(device: BluetoothDevice) {
    // If we need to not allow navigation without connection, wait to navigate until after
    // attempting connection. Otherwise navigate immediately before attempting connection.

    connectionJob =
        coroutineScope.launch {
          if (allowNavigationWithoutConnection) {
            withContext(Dispatchers.Main) { navigateToHealthDeviceConfiguration(device.address) }
          }

          // Suspends until the connect-and-save transaction finishes.
          val result = ingestionDevice(device.address).gattClientFlows.connectAndSaveDevice()
          Log.d(TAG, "Connection result for ${device.address} = $result")
          // Listener updates and deferred navigation switch to the main thread.
          withContext(Dispatchers.Main) {
            when (result) {
              is EsmTransactionResult.Success -> {
                aspenStateListener.onStateUpdated(device, AspenState.CONNECTED)
                if (!allowNavigationWithoutConnection) {
                  navigateToHealthDeviceConfiguration(device.address)
                }
              }
              else -> {
                // Any result other than Success counts as disconnected, and no navigation happens
                // in that case.
                aspenStateListener.onStateUpdated(device, AspenState.DISCONNECTED)
              }
            }
          }
        }
  }

  private companion object {
    private const val TAG = "Aspen.Navigation"
  }
}
