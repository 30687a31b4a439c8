package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Provides a flow that emits the current time whenever the system time changes or the timezone
 * changes.
 */
class TimeTickDataSource(val context: Context) {

    /** Callback flow for the current time, which emits on specific system broadcasts. */
    val tickFlow =
        callbackFlow<Long> {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    trySend(System.currentTimeMillis())
                }
            }
            val filter =
                IntentFilter().apply {
                    addAction(Intent.ACTION_TIME_TICK)
                    addAction(Intent.ACTION_TIME_CHANGED)
                    addAction(Intent.ACTION_TIMEZONE_CHANGED)
                }
            ContextCompat.registerReceiver(
                context,
                receiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
            // Emit the current time right away, because the first tick only arrives at the next
            // minute boundary.
            trySend(System.currentTimeMillis())
            // Unregister when the collector cancels, so the receiver does not outlive the flow.
            awaitClose { context.unregisterReceiver(receiver) }
        }
}
