package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// A generic flow implementation for BroadcastReceiver. The config supplies the intent action to
// listen for and computes the value emitted by the flow for each received intent.
fun <T> broadcastReceiverFlow(application: Application, config: BroadcastReceiverFlowConfig): Flow<T> {
    return callbackFlow<T> {
        val filterReceiver: BroadcastReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    // A failed trySend drops the value instead of blocking the receiver's thread.
                    trySend(config.getCurrentValue(intent) as T)
                }
            }
        val filter = IntentFilter()
        filter.addAction(config.action)
        // Registering before the initial emit means a broadcast that arrives in between is still
        // delivered. RECEIVER_EXPORTED also accepts broadcasts from other apps.
        application.registerReceiver(
            filterReceiver,
            filter,
            Context.RECEIVER_EXPORTED,
        )
        // Emit an initial value upon registering the receiver, so that collectors don't have to
        // wait for the first broadcast.
        trySend(config.getCurrentValue(null) as T)
        // getCurrentValue must also accept a null intent, as the initial emit passes one.
        awaitClose { application.unregisterReceiver(filterReceiver) }
    }
}

/** The same flow, for callers that hold the application as receiver. */
@JvmName("applicationBroadcastReceiverFlow")
fun <T> Application.broadcastReceiverFlow(config: BroadcastReceiverFlowConfig): Flow<T> =
    broadcastReceiverFlow(this, config)
