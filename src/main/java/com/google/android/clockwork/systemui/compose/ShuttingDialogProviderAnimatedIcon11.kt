/*
 * Waits 1.5 seconds inside the given coroutine scope, then resets the shared atEnd state to false.
 */
package com.google.android.clockwork.systemui.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class ShuttingDialogProviderAnimatedIcon11(private val atEnd: MutableState<Boolean>) {
  suspend fun CoroutineScope.run() {
    delay(1500L)
    atEnd.value = false
  }
}
