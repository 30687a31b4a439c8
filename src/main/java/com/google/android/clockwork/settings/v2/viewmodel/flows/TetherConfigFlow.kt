/*
 * Turns tether configuration callbacks from a client set up through StandaloneUtil into a flow of
 * Int values, then maps those values to boolean flows. tetherConfigurationFlow registers the
 * listener when collection starts, forwards each value, and closes the client when collection
 * stops.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.content.Context
import android.util.Log
import com.google.android.clockwork.settings.common.StandaloneUtil
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.util.function.IntConsumer

/**
 * Wraps the client returned by setUpTetherConfigurationClient so the flow only depends on close().
 */
val realTetherClientProvider: (Context, IntConsumer) -> TetherConfigClientHelper =
  { context, listener ->
    val helper = StandaloneUtil.setUpTetherConfigurationClient(context, listener)
    object : TetherConfigClientHelper {
      override fun close() {
        helper.close()
      }
    }
  }

/**
 * A Flow that emits `true` when the watch's tether configuration is not fully tethered.
 */
fun Context.isStandaloneOrRestrictedFlow(): Flow<Boolean> =
  tetherConfigurationFlow()
    .map { !StandaloneUtil.isConfigFullyTethered(it) }
    .distinctUntilChanged()

/** Returns true if it is DEVICE_CONTROL_RESTRICTED */
fun Context.isRestrictedModeFlow(): Flow<Boolean> =
  tetherConfigurationFlow().map {
    // True only when the value is neither 1 nor fully tethered; there is no distinctUntilChanged
    // here, so two different values can emit the same result twice.
    it != 1 &&
      !StandaloneUtil.isConfigFullyTethered(it)
  }

/**
 * This flow is `true` when the tether configuration value is not 1.
 */
fun Context.isConfigConnectedToCompanionFlow(): Flow<Boolean> {
  return tetherConfigurationFlow().map {
    it != 1
  }
}

/**
 * Raw tether configuration flow.
 */
fun Context.tetherConfigurationFlow(): Flow<Int> {

  return callbackFlow {
    val configurationListener = IntConsumer { configuration ->
      Log.d("TetherConfigFlow", "Tether configuration changed: $configuration")
      // trySend does not suspend, so a value is dropped if the channel is closed or full.
      trySend(configuration)
    }
    Log.d("TetherConfigFlow", "Registering TetherConfigurationClient listener")
    val helper =
      realTetherClientProvider(this@tetherConfigurationFlow, configurationListener)
    // Keeps the producer running until the collector cancels, then releases the client.
    awaitClose {
      Log.d("TetherConfigFlow", "Unregistering TetherConfigurationClient listener")
      helper.close()
    }
  }.distinctUntilChanged()
}
