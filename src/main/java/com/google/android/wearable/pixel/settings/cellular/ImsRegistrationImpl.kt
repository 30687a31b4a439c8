/*
 * Turns the telephony stack's IMS registration callbacks for one subscription into a Flow of
 * booleans. The callback is registered when collection starts and unregistered when the flow
 * closes. Callbacks run on the context's main executor, so the context must be assigned before any
 * flow is collected.
 */
package com.google.android.wearable.pixel.settings.cellular

import android.content.Context
import android.telephony.ims.ImsMmTelManager
import android.telephony.ims.ImsReasonInfo
import android.telephony.ims.RegistrationManager
import android.util.Log
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Tells whether the subscription is registered with IMS, as the telephony stack reports it. */
class ImsRegistrationImpl {
    /**
     * Must be assigned before collecting; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /** Emits true on registration and false on deregistration, while collected. */
    fun registrationFlow(subId: Int): Flow<Boolean> = callbackFlow {
        val manager = ImsMmTelManager.createForSubscriptionId(subId)
        val callback =
            object : RegistrationManager.RegistrationCallback() {
                override fun onRegistered(attributes: android.telephony.ims.ImsRegistrationAttributes) {
                    // trySend does not suspend inside the callback; if the channel is closed, the
                    // value is dropped.
                    trySend(true)
                }

                override fun onUnregistered(info: ImsReasonInfo) {
                    trySend(false)
                }
            }
        try {
            manager.registerImsRegistrationCallback(context.mainExecutor, callback)
        } catch (e: Exception) {
            Log.e("ImsRegistrationImpl", "Could not listen to IMS registration of sub $subId", e)
            // Closing without a cause ends the flow normally, so the collector completes with no
            // value and no error.
            close()
            return@callbackFlow
        }
        // Suspends until the collector cancels or the channel closes, then removes the callback so
        // it does not outlive collection.
        awaitClose { manager.unregisterImsRegistrationCallback(callback) }
    }
}
