@file:JvmName("ClockworkNavArgsKt")

package com.google.android.clockwork.settings.v2.ui.navigation

/*
 * A missing key and a key stored as null both throw IllegalStateException with the given
 * message; a stored value of another type fails the cast with ClassCastException.
 */

fun ScreenArguments.macAddressOrThrow(): String =
    stateHandle.get<Any>("macAddress") as String? ?: error("Required 'macAddress' parameter not supplied.")

fun ScreenArguments.modeIdOrThrow(): String =
    stateHandle.get<Any>("modeId") as String? ?: error("Required 'modeId' parameter not supplied.")

fun ScreenArguments.packageNameOrThrow(): String =
    stateHandle.get<Any>("packageName") as String? ?: error("Required 'packageName' parameter not supplied.")
