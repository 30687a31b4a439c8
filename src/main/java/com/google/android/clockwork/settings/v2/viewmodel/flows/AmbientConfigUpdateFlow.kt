package com.google.android.clockwork.settings.v2.viewmodel.flows

import com.google.android.clockwork.settings.AmbientConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

// An extension function on AmbientConfig, which notifies the users of when the config gets
// updated.
fun AmbientConfig.isUpdatedFlow(): Flow<AmbientConfig?> =
    callbackFlow {
        // Each change re-sends the same AmbientConfig object, not a snapshot, so collectors must
        // read its fields when they receive it.
        val listener = AmbientConfig.AmbientConfigListener { trySend(this@isUpdatedFlow) }
        addListener(listener)
        // Suspends until the collector cancels, then detaches the listener so it does not outlive
        // the flow.
        awaitClose { removeListener(listener) }
    }.onStart {
        // Emit the current config on start, so that collectors always receive an initial value.
        emit(this@isUpdatedFlow)
    }
