/*
 * Produces a settings NavRoute: getRoute gives the stored factory to a new ScreenRouteContent1 and
 * pairs the stored arguments with a lambda that renders it.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.navigation.NamedNavArgument

import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase

internal class ScreenRouteProvider1 : NavRouteProvider {
  public lateinit var viewModelFactory: Function1<ViewModelContext, ViewModelBase>

  public lateinit var arguments: List<NamedNavArgument>

  override fun getRoute(): NavRoute {
    // Both fields must be assigned before getRoute, or these lateinit reads throw.
    val arguments = arguments
    val viewModelFactory = viewModelFactory
    val content = ScreenRouteContent1()
    content.viewModelFactory = viewModelFactory
    return ComposableRoute(
      arguments, { context: ViewModelContext -> content(context) }
    )
  }
}
