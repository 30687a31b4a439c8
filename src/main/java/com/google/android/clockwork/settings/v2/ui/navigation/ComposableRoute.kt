package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.navigation.NamedNavArgument

/**
 * Route for a composable view
 *
 * @param arguments The arguments of this route
 * @param content Functional entrypoint for the View
 */
class ComposableRoute(val arguments: List<NamedNavArgument>, val content: RouteContent) :
  NavRoute() {
  /**
   * Routes are equal when their argument lists match element by element and their content is
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ComposableRoute) return false

    if (arguments != other.arguments) return false
    if (content != other.content) return false

    return true
  }

  override fun hashCode(): Int {
    var result = arguments.hashCode()
    // Mixes both hashes so it stays consistent with equals. For example, hashes 1 and 2 give 31 *
    // 1 + 2 = 33.
    result = 31 * result + content.hashCode()
    return result
  }

  override fun toString(): String {
    return "ComposableRoute(arguments=$arguments, content=$content)"
  }
}
