package com.google.android.clockwork.settings.v2.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import com.google.android.clockwork.settings.v2.common.LogUtil
import java.lang.ref.WeakReference

/**
 * A global singleton for navigating within the [SettingsActivity] from fragments and view models.
 */
open class Navigator {
  open class NavController {
    var navController: NavHostController? = null
  }

  data class SharedData(
    var fragmentRef: WeakReference<Fragment>,
    var navController: NavController,
    var navRouteProviderStore: NavRouteProviderStore,
  ) {

    /**
     * Null once the fragment has been garbage-collected, since it is held only weakly.
     */
    fun getFragment() = fragmentRef.get()
  }

  fun navigate(
    route: String,
    arguments: Map<String, Any>? = null,
    popUpToInclusive: Boolean = false,
    addToBackStack: Boolean = true,
  ) {
    val functionName =
      "navigate($route, addToBackStack=$addToBackStack, arguments=$arguments)"
    // Every navigation goes through this check, so calls made while the fragment is stopped or
    // detached are logged and dropped.
    val sharedData = getValidatedData(functionName) ?: return
    val routeProvider = sharedData.navRouteProviderStore[route]
    if (routeProvider == null) {
      logWarning("[$functionName] Failed - Destination not found: $route")
      return
    }
    LogUtil.d(LOG_TAG, "[$functionName] Executing")
    when (val navRoute = routeProvider.route) {
      is ComposableRoute -> {
        var path = route

        // Each key fills its "{key}" placeholder with the URI-encoded value, e.g. route
        // "wifi/{ssid}" with ssid "My Net" becomes "wifi/My%20Net". Placeholders without a
        // matching key stay as they are, and keys without a placeholder are ignored.
        arguments?.forEach { (key, value) ->
          val placeholder = "{$key}"
          val encodedValue = Uri.encode(value.toString())
          path = path.replace(placeholder, encodedValue)
        }
        val navController = sharedData.navController.navController

        if (addToBackStack) {
          navController?.navigate(path) {
            if (popUpToInclusive) {
              // Removes an existing entry for this same path, inclusive, so the new entry takes
              // its place instead of stacking a duplicate.
              popUpTo(path) { inclusive = true }
            }
          }
        } else {
          // Replaces the current destination instead of stacking on top of it.
          navController?.navigate(path) {
            // The options builder runs before the new destination is added, so this is still the
            // destination being replaced.
            val currentDestinationId =
              sharedData.navController.navController?.currentDestination?.id ?: 0

            popUpTo(currentDestinationId) { inclusive = true }
          }
        }
      }

      is PreferenceFragmentRoute -> {
        val legacyArguments = SavedStateHandle(arguments ?: emptyMap())

        val screenArguments = ScreenArguments().apply { stateHandle = legacyArguments }
        val fragment = navRoute.createFragment(screenArguments)

        // The flag is read as a String, and only "true" in any case opens a separate activity.
        val launchInActivity = legacyArguments.get<String>("launchInActivity")?.toBoolean()

        if (launchInActivity == true) {
          sharedData.getFragment()?.context?.let { context ->
            val intent =
              Intent(context, SettingsWrapperActivity::class.java).apply {
                // This fragment instance is used only for its class name and arguments. The
                // wrapper activity instantiates its own copy from them.
                putExtra(SettingsWrapperActivity.EXTRA_FRAGMENT_NAME, fragment.javaClass.name)
                putExtra(SettingsWrapperActivity.EXTRA_FRAGMENT_ARGS, fragment.arguments)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              }
            context.startActivity(intent)
          }
        } else {
          val fragmentManager = sharedData.getFragment()?.parentFragmentManager ?: return
          // A commit after state is saved would throw, so in that case the transaction is skipped.
          if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            val containerFragment =
              AnimationContainerFragment().apply { initialFragment = fragment }

            fragmentManager
              .commit {
                // Replaces the whole activity content, not only a content area.
                replace(android.R.id.content, containerFragment)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                setReorderingAllowed(true)
                if (addToBackStack) addToBackStack(null)
              }
          }

          LogUtil.updateAndLogPath(LogUtil.currentPath + "$route [Legacy]")
        }
      }

      is IntentRoute -> {
        val context = sharedData.getFragment()?.context ?: return
        val intent = navRoute.getIntent(context, arguments ?: emptyMap())

        if (intent != null) {
          LogUtil.updateAndLogPath(LogUtil.currentPath + "$route [Intent]")
          context.startActivity(intent)
        } else {
          LogUtil.e(LOG_TAG, "[$functionName] Failed - Intent was null")
        }
      }
    }
  }

  fun navigateBack() {
    val functionName = "navigateBack()"
    val data = getValidatedData(functionName) ?: return

    val navController = data.navController
    // popBackStack returns false when nothing is left to pop, and the host activity is finished
    // instead.
    val canNavigateBack = navController.navController?.popBackStack() == true
    if (!canNavigateBack) {
      LogUtil.d(LOG_TAG, "[$functionName] Root of stack reached. Finishing host.")
      data.getFragment()?.requireActivity()?.finish()
    }
  }

  /**
   * Attempts to navigate back to the specified [route].
   *
   * @param route The route to pop up to.
   * @param inclusive Whether to pop the [route] itself as well.
   * @param finishIfFailed If true, finishes the activity if popping back to the [route] fails.
   */
  fun navigateBackToRoute(
    route: String,
    inclusive: Boolean = false,
    finishIfFailed: Boolean = true,
  ) {
    val functionName =
      "navigateBackToRoute(route=$route, inclusive=$inclusive, finishIfFailed=$finishIfFailed)"
    val data = getValidatedData(functionName) ?: return
    LogUtil.d(LOG_TAG, "[$functionName] Executing")
    val navController = data.navController
    val popped = navController.navController?.popBackStack(route, inclusive) == true
    if (!popped && finishIfFailed) {
      LogUtil.d(LOG_TAG, "Couldn't pop to $route, finishing instead.")
      data.getFragment()?.requireActivity()?.finish()
    }
  }

  /** Starts the specified [intent] from the context of the active fragment. */
  fun launchIntent(intent: Intent) {
    val functionName = "launchIntent($intent)"
    val data = getValidatedData(functionName) ?: return
    LogUtil.d(LOG_TAG, "[$functionName] Executing")
    val fragment = data.getFragment()
    val context = fragment?.context
    if (context == null) {
      LogUtil.e(LOG_TAG, "[$functionName] Failed - Fragment context was null")
      return
    }
    context.startActivity(intent)
  }

  /**
   * Launches the specified [intent] for a result through the active fragment, if it is an
   * [ActivityResultLauncherHost].
   *
   * @param intent The [Intent] to launch.
   * @param registerAndLaunch Handed to the host together with the [intent].
   */
  fun launchIntentForResult(intent: Intent, registerAndLaunch: (androidx.activity.result.ActivityResult) -> Unit) {
    val functionName = "launchIntentForResult($intent, $registerAndLaunch)"
    val data = getValidatedData(functionName) ?: return
    LogUtil.d(LOG_TAG, "[$functionName] Executing")
    val fragment = data.getFragment()
    // Hosts that are not an ActivityResultLauncherHost get no launch and no log entry.
    val activity = fragment as? ActivityResultLauncherHost
    if (activity == null) {
      return
    }
    activity.launchIntentForResult(intent, registerAndLaunch)
  }

  /**
   * Checks if the target route is currently reachable based on its navigation requirements.
   *
   * This method resolves the [NavRouteProvider] for the given destination and evaluates the
   * reachability of its route without arguments.
   *
   * @param context The context passed to the route's reachability check.
   * @param destination The unique identifier for the destination used to find the provider.
   */
  fun isNavRouteReachable(
    context: Context,
    destination: String,
  ): Boolean {
    // Unlike the navigation calls, this throws: IllegalStateException when detached and
    // IllegalArgumentException for an unknown destination. It does not check the fragment's
    // lifecycle.
    val navRouteProviderStore =
      checkNotNull(activeData?.navRouteProviderStore) {
        "Cannot check route: Navigator is detached"
      }

    val provider =
      requireNotNull(navRouteProviderStore[destination]) {
        "Route destination $destination not found"
      }

    val route = provider.route
    return route.isReachable(context, emptyMap())
  }

  companion object {

    /**
     * Shared by every Navigator instance. Whoever sets it decides which fragment and controller
     * all navigation targets.
     */
    internal var activeData: SharedData? = null

    private fun getValidatedData(functionName: String): SharedData? {
      val data = activeData
      if (data == null) {
        LogUtil.e(LOG_TAG, "[$functionName] Failed - No active data.")
        return null
      }
      val fragment = data.getFragment()
      // The view null check must come first, because viewLifecycleOwner throws when the fragment
      // has no view.
      val isFragmentActive =
        fragment != null &&
          fragment.view != null &&
          fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
      if (!isFragmentActive) {
        LogUtil.e(LOG_TAG, "[$functionName] Failed - Fragment is dead or detaching.")
        return null
      }
      return data
    }

    private fun logWarning(warning: String) {
      LogUtil.e(LOG_TAG, warning)
    }

    private const val LOG_TAG = "Navigator"
  }
}
