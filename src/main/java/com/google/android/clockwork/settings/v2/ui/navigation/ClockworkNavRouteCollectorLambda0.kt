/*
 * Configures a navigation argument: invoke sets the builder's type to NavType.BoolType whatever
 * classId holds.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal class ClockworkNavRouteCollectorLambda0(val classId: Byte) : Function1<NavArgumentBuilder, Unit> {
  override operator fun invoke(builder: NavArgumentBuilder): Unit {
    // Every branch, including the else case for any classId above 3, assigns the same Boolean
    // type, so classId never changes the outcome.
    when (classId) {
      0.toByte() -> {
        builder.type = NavType.BoolType
      }

      1.toByte() -> {
        builder.type = NavType.BoolType
      }

      2.toByte() -> {
        builder.type = NavType.BoolType
      }

      3.toByte() -> {
        builder.type = NavType.BoolType
      }

      else -> {
        builder.type = NavType.BoolType
      }
    }
  }
}
