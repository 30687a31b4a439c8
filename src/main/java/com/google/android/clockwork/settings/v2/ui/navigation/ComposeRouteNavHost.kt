/*
 * Hosts a Wear swipe-to-dismiss Compose navigation graph for one ComposeFragment, with each
 * ComposableRoute in the NavRouteProviderStore as a destination. While composed, it publishes the
 * fragment, the controller and the store as Navigator's shared static data and installs a path
 * provider for nav-path logging. On disposal it clears both, but only if they still belong to this
 * fragment. It logs the nav path on each back-stack emission and on resume. It also switches the
 * fragment view's accessibility importance as the fragment back stack changes. A start template
 * that is not composable is reached through a trampoline destination that navigates there once.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import android.app.Application
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.compose.rememberNavController
import androidx.wear.compose.navigation.SwipeDismissableNavHost
import androidx.wear.compose.navigation.WearNavigator
import androidx.wear.compose.navigation.composable
import com.google.android.clockwork.settings.v2.ComposeFragment
import com.google.android.clockwork.settings.v2.common.LogUtil
import java.lang.ref.WeakReference

@Composable
fun ComposeRouteNavHost(
    fragment: ComposeFragment,
    startRoute: String,
    startDestinationRouteTemplate: String,
    startDestinationArguments: HashMap<String, String>,
    navRouteProviderStore: NavRouteProviderStore
) {
    //Create a new WearNavigator instance.
    val wearNavigator = remember { WearNavigator() }

    val navHostController = rememberNavController(wearNavigator)

    val navigator =
        remember(navHostController) {
            // The wrapper is built only when the nav controller changes, so the static activeData
            // is rebound just then. The fragment is held weakly so that static slot does not keep
            // it alive.
            val navigatorController = Navigator.NavController()
            navigatorController.navController = navHostController
            LogUtil.d("Navigator", "bind() Fragment: $fragment")

            val sharedData = Navigator.SharedData(
                fragmentRef = WeakReference(fragment),
                navController = navigatorController,
                navRouteProviderStore = navRouteProviderStore)
            // activeData is one static slot, so binding here replaces whatever another host set.
            // This is why the dispose block below checks ownership before clearing.
            Navigator.activeData = sharedData

            LogUtil.pathProvider = NavigatorPathProvider()

            return@remember Navigator()
        }

    // The effect restarts when the controller or fragment changes. It then logs the path for every
    // back stack entry the flow emits.
    LaunchedEffect(key1 = navHostController, key2 = fragment, block = {
        navHostController
            .currentBackStackEntryFlow
            .collect({
                LogUtil.logNavPath()
            })
    })

    DisposableEffect(fragment) {
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Logging on resume covers a return to this fragment when the nav back stack
                    // has not changed.
                    LogUtil.logNavPath()
                }
            }
        fragment.lifecycle.addObserver(observer)
        onDispose { fragment.lifecycle.removeObserver(observer) }
    }

    DisposableEffect(navigator) {
        onDispose {
            // If fragment A binds, then fragment B binds, and then A is disposed, activeData
            // belongs to B and is left intact.
            if (Navigator.activeData?.getFragment() == fragment) {
                LogUtil.d("Navigator", "unbind() Clearing activeData.")
                Navigator.activeData = null
                LogUtil.pathProvider = LogUtil.EMPTY_PROVIDER
            } else {
                LogUtil.d(
                    "Navigator",
                    "unbind() Ignored. Active data belongs to different fragment."
                )
            }
        }
    }

    DisposableEffect(fragment) {
        val fragmentManager = fragment.parentFragmentManager
        val listener =
            object : FragmentManager.OnBackStackChangedListener {
                override fun onBackStackChanged() {
                    val view = fragment.view
                    val container = view?.parent as? View
                    val containerId = container?.id
                    // The view may be detached or its parent may not be a View. In that case the
                    // mode is left unchanged.
                    if (containerId != null && view != null) {
                        // Hide this fragment's views from accessibility while it is not the top fragment.
                        val newMode =
                            if (fragmentManager.findFragmentById(containerId) == fragment) {
                                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                            } else {
                                ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            }

                        if (view.importantForAccessibility != newMode) {
                            view.importantForAccessibility = newMode
                        }
                    }
                }
            }
        fragmentManager.addOnBackStackChangedListener(listener)
        // The listener is called once right away, so the mode is correct before the first
        // back-stack change.
        listener.onBackStackChanged()
        onDispose { fragmentManager.removeOnBackStackChangedListener(listener) }
    }

    val routeProvider = navRouteProviderStore.get(startDestinationRouteTemplate)
    val isComposableRoute = routeProvider?.route is ComposableRoute
    // A missing provider gives null here, which is not a ComposableRoute. So an unknown template
    // also starts at the trampoline.
    val navStartRoute = if (isComposableRoute) startRoute else "internal_launcher_trampoline"

    SwipeDismissableNavHost(navController = navHostController,
        startDestination = navStartRoute,
        builder = {
            if (!isComposableRoute) {
                composable(route = "internal_launcher_trampoline") {
                    // The Unit key runs the navigation once each time the trampoline enters
                    // composition.
                    LaunchedEffect(key1 = Unit) {
                        navigator.navigate(startDestinationRouteTemplate, startDestinationArguments)
                    }
                }
            }
            navRouteProviderStore.applyToAllRoutes { path, navRouteProvider ->
                val composableRoute = navRouteProvider.route
                if (composableRoute !is ComposableRoute) return@applyToAllRoutes
                composable(route = path, arguments = composableRoute.arguments) {
                    val androidxStateHandle = it.savedStateHandle
                    // Start arguments fill only the keys the handle lacks, so existing values win.
                    // For example, a handle holding id=5 with start arguments id=7 and x=1 gains
                    // only x=1.
                    startDestinationArguments.filterKeys { key -> !androidxStateHandle.contains(key) }
                        .forEach { (key, value) ->
                            androidxStateHandle[key] = value
                        }
                    val screenArguments = ScreenArguments()
                    screenArguments.stateHandle = androidxStateHandle
                    composableRoute.arguments.forEach { arg ->
                        if (arg.argument.isDefaultValuePresent) return@forEach
                        val screenArgument = screenArguments.stateHandle.get<Any>(arg.name)
                        if (screenArgument != null) return@forEach
                        error("Required '${arg.name}' parameter not supplied.")
                    }
                    composableRoute.content(
                        ViewModelContext(
                            application = (LocalContext.current.applicationContext) as Application,
                            navigator = navigator,
                            screenArguments = screenArguments
                        )
                    )
                }
            }
        })
}
