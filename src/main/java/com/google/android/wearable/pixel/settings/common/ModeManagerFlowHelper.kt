/*
 * Wraps the callback-based active-state listeners of five wear mode objects as cold flows, one
 * identical extension per mode. Each collection registers its own listener, emits isActive()
 * whenever it fires, and unregisters it when collection stops.
 */
package com.google.android.wearable.pixel.settings.common

import com.google.wear.modes.AmbientMode
import com.google.wear.modes.BedtimeMode
import com.google.wear.modes.TheaterMode
import com.google.wear.modes.TiltToWake
import com.google.wear.modes.TouchLockMode
import java.util.function.Consumer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

fun TiltToWake.isActiveFlow(scopeExecutor: CoroutineScopeExecutor) = callbackFlow {
    // The Boolean handed to the callback is ignored; isActive() is re-read so each emission
    // reflects the state at delivery time.
    val listener = Consumer<Boolean?> { trySend(isActive()) }
    addIsActiveListener(scopeExecutor, listener)
    // awaitClose suspends until the collector cancels, then removes this same listener instance so
    // registrations don't pile up.
    awaitClose { removeIsActiveListener(listener) }
}

fun BedtimeMode.isActiveFlow(scopeExecutor: CoroutineScopeExecutor) = callbackFlow {
    val listener = Consumer<Boolean?> { trySend(isActive()) }
    addIsActiveListener(scopeExecutor, listener)
    awaitClose { removeIsActiveListener(listener) }
}

fun AmbientMode.isActiveFlow(scopeExecutor: CoroutineScopeExecutor) = callbackFlow {
    val listener = Consumer<Boolean?> { trySend(isActive()) }
    addIsActiveListener(scopeExecutor, listener)
    awaitClose { removeIsActiveListener(listener) }
}

fun TheaterMode.isActiveFlow(scopeExecutor: CoroutineScopeExecutor) = callbackFlow {
    val listener = Consumer<Boolean?> { trySend(isActive()) }
    addIsActiveListener(scopeExecutor, listener)
    awaitClose { removeIsActiveListener(listener) }
}

/**
 * Same pattern as the other four extensions.
 */
fun TouchLockMode.isActiveFlow(scopeExecutor: CoroutineScopeExecutor) = callbackFlow {
    val listener = Consumer<Boolean?> { trySend(isActive()) }
    addIsActiveListener(scopeExecutor, listener)
    awaitClose { removeIsActiveListener(listener) }
}
