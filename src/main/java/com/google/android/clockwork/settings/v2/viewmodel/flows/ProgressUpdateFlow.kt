package com.google.android.clockwork.settings.v2.viewmodel.flows

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Produces progress updates for the provided duration.
 *
 * The progress starts at 0 and ends at 1.0f after the provided duration has elapsed
 */
fun progressUpdateFlow(
    duration: Duration,
    updateInterval: Duration = 100.milliseconds
): Flow<Float> =
    flow {
        val totalTimeMs = duration.inWholeMilliseconds
        val startTimeMs = System.currentTimeMillis()
        var elapsedTimeMs = 0L
        // The last pass sees elapsed past the total, and its progress is clamped to exactly 1.0.
        // For example, 250 ms into a 1000 ms duration emits 0.25.
        while (elapsedTimeMs <= totalTimeMs) {
            elapsedTimeMs = System.currentTimeMillis() - startTimeMs
            val progress = (elapsedTimeMs.toFloat() / totalTimeMs).coerceAtMost(1.0F)
            emit(progress)
            delay(updateInterval)
        }
    }
