/*
 * Turns the listener-based mode APIs (touch lock, do not disturb, tilt to wake, battery saver
 * level, theater, ambient, bedtime) into Kotlin Flows. Each extension passes its mode's add and
 * remove listener methods and current value to createConsumerFlow. That function registers a
 * Consumer when collection starts and removes it when collection ends. Collectors get the current
 * value first, then listener updates, with consecutive repeats dropped.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.util.Log
import com.google.android.wearable.pixel.settings.common.CoroutineScopeExecutor
import com.google.wear.modes.AmbientMode
import com.google.wear.modes.BatterySaverMode
import com.google.wear.modes.BedtimeMode
import com.google.wear.modes.DoNotDisturbMode
import com.google.wear.modes.TheaterMode
import com.google.wear.modes.TiltToWake
import com.google.wear.modes.TouchLockMode
import java.util.concurrent.Executor
import java.util.function.Consumer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart

/**
 * Runs each callback on the thread that delivers it; DoNotDisturbMode and BatterySaverMode use it
 * when no executor is given.
 */
val directExecutor = Executor { it.run() }

/**
 * Has no default executor; the CoroutineScopeExecutor is passed on as the Executor for listener
 * callbacks.
 */
fun TouchLockMode.isActiveFlow(executor: CoroutineScopeExecutor) =
  createConsumerFlow(
    "TouchLockMode",
    { runnableExecutor, consumer -> addIsActiveListener(runnableExecutor, consumer) },
    { consumer -> removeIsActiveListener(consumer) },
    isActive,
    executor,
  )

fun DoNotDisturbMode.isActiveFlow(executor: Executor = directExecutor) =
  createConsumerFlow(
    "DoNotDisturbMode",
    { runnableExecutor, consumer -> addIsActiveListener(runnableExecutor, consumer) },
    { consumer -> removeIsActiveListener(consumer) },
    isActive,
    executor,
  )

fun TiltToWake.isActiveFlow(executor: Executor) =
  createConsumerFlow(
    "TiltToWake",
    { runnableExecutor, consumer -> addIsActiveListener(runnableExecutor, consumer) },
    { consumer -> removeIsActiveListener(consumer) },
    isActive,
    executor,
  )

fun BatterySaverMode.activeLevelFlow(executor: Executor = directExecutor) =
  createConsumerFlow(
    "BatterySaverMode",
    { runnableExecutor, consumer -> addActiveLevelListener(runnableExecutor, consumer) },
    { consumer -> removeActiveLevelListener(consumer) },
    activeLevel,
    executor,
  )

fun TheaterMode.isActiveFlow(executor: Executor) =
  createConsumerFlow(
    "TheaterMode",
    { runnableExecutor, consumer -> addIsActiveListener(runnableExecutor, consumer) },
    { consumer -> removeIsActiveListener(consumer) },
    isActive,
    executor,
  )

fun AmbientMode.isActiveFlow(executor: Executor) =
  createConsumerFlow(
    "AmbientMode",
    { runnableExecutor, consumer -> addIsActiveListener(runnableExecutor, consumer) },
    { consumer -> removeIsActiveListener(consumer) },
    isActive,
    executor,
  )

fun BedtimeMode.isActiveFlow(executor: Executor) =
  createConsumerFlow(
    "BedtimeMode",
    { runnableExecutor, consumer -> addIsActiveListener(runnableExecutor, consumer) },
    { consumer -> removeIsActiveListener(consumer) },
    isActive,
    executor,
  )

/**
 * initialValue is read when the extension is called, not when collection starts. onStart emits it
 * before the listener is added, and distinctUntilChanged drops a matching first callback. For
 * example, initial false with callbacks false then true gives collectors false, true.
 */
fun <T> createConsumerFlow(
  flowName: String,
  addListener: (Executor, Consumer<T>) -> Unit,
  removeListener: (Consumer<T>) -> Unit,
  initialValue: T,
  executor: Executor,
): Flow<T> =
  callbackFlow {
      val listener = Consumer<T> { value ->
        Log.d("ModeManagerFlow", "[$flowName] new value emitted: $value")
        // trySend does not suspend, so it can run on any executor thread; a value is dropped if
        // the channel is closed or full.
        trySend(value)
      }
      Log.d("ModeManagerFlow", "[$flowName] Registering listener.")
      addListener.invoke(executor, listener)
      // Keeps the producer open until the collector cancels; removal passes the same listener
      // instance that was registered.
      awaitClose {
        Log.d("ModeManagerFlow", "[$flowName] Unregistering listener.")
        removeListener.invoke(listener)
      }
    }
    .onStart { emit(initialValue) }
    .distinctUntilChanged()
