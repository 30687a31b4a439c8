package com.google.android.clockwork.settings.v2.viewmodel.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Short hand for creating a combination of [Flow]s and collecting them to a given callback.
 *
 * A combination of two [Flow]s can be created using [combine] operator. If any of the flows is
 * updated, the callback is invoked with the freshest values of both flows.
 */
fun <T1, T2> CoroutineScope.collectFlowsToCallback(
    flow: Flow<T1>,
    builder: Flow<T2>,
    function: (T1, T2) -> Unit
) {
    data class Tuple2<A, B>(var val1: A, var val2: B)

    // combine emits nothing until both flows have emitted once, so the callback never runs with
    // only one value.
    val combinedFlow = combine(flow, builder) { t1, t2 -> Tuple2(t1, t2) }
    // Collection lasts until this scope is cancelled; the Job is not kept, so it cannot be stopped
    // separately.
    launch { combinedFlow.collect { function(it.val1, it.val2) } }
}

/**
 * Short hand for collecting a [Flow] to a given callback.
 *
 * Example usage:
 * ```
 * collectFlowsToCallback(
 *   flow = flowOf(false)
 * ) { boolean ->
 *   pref.isChecked = boolean
 * }
 * ```
 */
fun <T> CoroutineScope.collectFlowsToCallback(flow: Flow<T>, function: (T) -> Unit) {
    launch { flow.collect { function(it) } }
}

/** Collect flows to callback, 3-flow variant. */
fun <T1, T2, T3> CoroutineScope.collectFlowsToCallback(
    flow: Flow<T1?>,
    flow2: Flow<T2?>,
    flow3: Flow<T3?>,
    function: (T1?, T2?, T3?) -> Unit
) {
    data class Tuple3<A, B, C>(var val1: A, var val2: B, var val3: C)

    // Destructuring uses the data class component functions; nothing is delivered until all three
    // flows emit.
    combine(flow, flow2, flow3) { t1, t2, t3 -> Tuple3(t1, t2, t3) }
        .let { launch { it.collect { (t1, t2, t3) -> function(t1, t2, t3) } } }
}
