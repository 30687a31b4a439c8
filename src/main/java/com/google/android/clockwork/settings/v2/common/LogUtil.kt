package com.google.android.clockwork.settings.v2.common

import android.os.Build
import android.util.Log
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys

/** Provides a multi-tiered logging system with different levels based on the build's verbosity. */
object LogUtil {

    /** A provider that returns the current navigation path, or null if not tracked. */
    var pathProvider: (() -> List<Any?>)? = null

    /** A safe no-op provider to use when navigation is not being tracked. */
    val EMPTY_PROVIDER: () -> List<Any?> = { emptyList() }

    /** Stores the last logged path to ensure we don't repeat logs during recompositions. */
    var currentPath: List<Any?> = emptyList()

    /**
     * Logs a debug message.
     * - On 'user' builds: Only logs if [Log.isLoggable] is true for the tag at DEBUG level.
     * - On non-'user' builds (userdebug, eng): Always logs at DEBUG level.
     */
    fun d(tag: String, msg: String) {
        // Only 'user' builds are gated. On them, output depends on Log.isLoggable for this tag at
        // DEBUG.
        val shouldLog =
            !(Build.TYPE == "user" && !Log.isLoggable(tag, Log.DEBUG))

        if (shouldLog) {
            Log.d(tag, msg)
        }
    }

    /**
     * Logs an error message.
     * - On 'user' builds: Only logs if [Log.isLoggable] is true for the tag at ERROR level.
     * - On non-'user' builds: Always logs.
     */
    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        val shouldLog = !(Build.TYPE == "user" && !Log.isLoggable(tag, Log.ERROR))

        if (shouldLog) {
            Log.e(tag, msg, throwable)
        }
    }

    /** Logs a user interaction to the persistent stats logger. */
    fun logInteraction(key: String) {
        // UNKNOWN keys are dropped so they never reach the stats logger.
        if (key != PrefKeys.UNKNOWN.key) {
            SettingsLegacyFactory.factory.statsLogger.logPreferenceSelection(key)
        }
    }

    /**
     * Captures and logs the current navigation path only if it has changed. Uses the registered
     * [pathProvider], or an empty path if none is set.
     */
    fun logNavPath() {
        // With no provider set, the path becomes empty. If a non-empty path was logged before, the
        // empty one is logged as "Path: ".
        val path = pathProvider?.invoke() ?: emptyList()
        updateAndLogPath(path)
    }

    /**
     * Updates the currentPath if it is different and logs the change.
     *
     * @param newPath The list of objects representing the navigation path.
     */
    fun updateAndLogPath(newPath: List<Any?>) {
        // List equality compares elements, so an equal new list is not logged again. The initial
        // empty path is not logged.
        if (newPath == currentPath) return

        currentPath = newPath
        // For example, [A, B] is logged as "Path: A -> B".
        d("SettingsNav", "Path: ${newPath.joinToString(" -> ")}")
    }
}
