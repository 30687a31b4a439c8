/*
 * Declares a singleton object with no members or state of its own.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

object ClockworkNavRouteCollector
