package com.google.android.wearable.pixel.settings.common

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Executes tasks by launching coroutines in a given scope.
 */
class CoroutineScopeExecutor(private val scope: CoroutineScope) : Executor {

    override fun execute(command: Runnable) {
        // Returns without waiting; if the scope is already cancelled the command never runs.
        scope.launch { command.run() }
    }
}
