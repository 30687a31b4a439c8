package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.navigation.NamedNavArgument
import com.google.android.clockwork.settings.v2.ui.composable.DialogScreen
import com.google.android.clockwork.settings.v2.ui.composable.PreferenceListScreen
import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

/** The composable body of a [ComposableRoute]. */
typealias RouteContent = @Composable (ViewModelContext) -> Unit

/**
 * A Compose screen built from a [PreferenceListScreenViewModel]. The view model is made by
 * [viewModelFactory] when the route's back stack entry first asks for it.
 */
fun navRoute(
  arguments: List<NamedNavArgument> = emptyList(),
  viewModelFactory: (ViewModelContext) -> Any,
): NavRouteProvider {
  val route =
    ComposableRoute(arguments) { ctx ->
      val provider =
        remember(viewModelFactory, ctx) { { viewModelFactory(ctx) as PreferenceListScreenViewModel } }
      PreferenceListScreen(provider)
    }
  return NavRouteProvider { route }
}

/** A dialog screen whose [com.google.android.clockwork.settings.v2.viewmodel.base.DialogViewModel] is made by [viewModelFactory]. */
fun dialogRoute(
  arguments: List<NamedNavArgument> = emptyList(),
  viewModelFactory: (ViewModelContext) -> Any,
): NavRouteProvider {
  val route =
    ComposableRoute(arguments) { ctx ->
      val factory =
        remember(viewModelFactory, ctx) {
          ViewModelBase.Factory { viewModelFactory(ctx) as androidx.lifecycle.ViewModel }
        }
      DialogScreen(factory)
    }
  return NavRouteProvider { route }
}

/** Picks [enabled] while [flag] holds and [disabled] otherwise, each time the route is read. */
fun flaggedRoute(
  flag: () -> Boolean,
  enabled: NavRouteProvider,
  disabled: NavRouteProvider,
): NavRouteProvider = NavRouteProvider { if (flag()) enabled.route else disabled.route }

/** A legacy fragment screen, shown by the [Navigator] in [AnimationContainerFragment]. */
fun legacyRoute(
  arguments: List<NamedNavArgument>,
  createFragment: (ScreenArguments) -> Fragment,
): NavRouteProvider {
  val route = PreferenceFragmentRoute(arguments, createFragment)
  return NavRouteProvider { route }
}
