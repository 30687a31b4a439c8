/*
 * Returns a fixed Boolean chosen by classId: false when it is 0, true for any other value.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

internal class ClockworkNavRouteCollectorLambda4(val classId: Byte) : Function0<Boolean> {
  override operator fun invoke(): Boolean {
    when (classId) {
      0.toByte() -> {
        return false
      }

      else -> {
        return true
      }
    }
  }
}
