package com.google.android.clockwork.settings.v2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.wear.compose.material3.AppScaffold
import com.google.android.clockwork.settings.v2.overlay.SettingsComposeFactory
import com.google.android.clockwork.settings.v2.ui.navigation.ActivityResultLauncherHost
import com.google.android.clockwork.settings.v2.ui.navigation.ComposeRouteNavHost
import java.util.HashMap

/**
 * A generic [Fragment] that acts as a standard host for Wear Compose screens using Wear
 * Navigation.
 *
 * By default, the navigation graph starts at the MAIN screen. Callers can optionally override
 * this behavior by passing a start destination (and its arguments) in the fragment arguments to
 * deep-link into a specific sub-screen.
 */
class ComposeFragment : Fragment(), ActivityResultLauncherHost {
    /**
     * Holds one pending callback. A second launch before a result arrives replaces the earlier
     * callback, so only the latest one runs.
     */
    var activityResultCallback: ((ActivityResult) -> Unit)? = null
    override fun launchIntentForResult(
        intent: Intent,
        activityResultCallback: (ActivityResult) -> Unit,
    ) {
        this.activityResultCallback = activityResultCallback
        activityResultLauncher.launch(intent)
    }

    /**
     * Registering as a property initializer runs during construction, before the fragment is
     * created, which the Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        activityResultCallback?.invoke(result)
        // Cleared after delivery so a later result cannot reach a callback from an earlier launch.
        activityResultCallback = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireArguments throws if the fragment was created without an arguments bundle.
        val args = requireArguments()
        val route = resolveStartRoute(args)
        // The template keeps its {key} placeholders, while route has them filled in.
        val startRouteTemplate = resolveStartRouteTemplate(args)
        val navArgs = resolveStartArgs(args)

        return ComposeView(requireContext()).apply {
            setContent {
                SettingsComposeFactory.factory.Theme {
                    AppScaffold {
                        ComposeRouteNavHost(
                            this@ComposeFragment,
                            route,
                            startRouteTemplate,
                            navArgs,
                            SettingsComposeFactory.factory.navRouteProviderStore
                        )
                    }
                }
            }
        }
    }

    /** Resolves the route destination, falling back to MAIN if missing, invalid, or mismatched. */
    private fun resolveStartRoute(args: Bundle): String {
        val destination = args.getString(ARG_START_DESTINATION)

        // 1. Fallback if no destination arg is provided at all
        if (destination == null) {
            Log.e(TAG, "::resolveStartRoute called with no start destination.")
            // Fails fast if MAIN itself is unregistered, since returning it would leave no usable
            // start screen.
            getValidatedMainOrThrow()
            return MAIN
        }

        // 2. Validate the destination against the route store
        val navRouteProviderStore = SettingsComposeFactory.factory.navRouteProviderStore
        if (navRouteProviderStore[destination] == null) {
            Log.e(TAG, "::resolveStartRoute - Route template '$destination' not found in store.")
            getValidatedMainOrThrow()
            return MAIN
        }

        // 3. Safely cast and resolve template arguments ({key} -> value)
        @Suppress("UNCHECKED_CAST")
        val routeArgs = args.getSerializable(ARG_START_DESTINATION_ARGS) as? HashMap<String, String>

        // Each {key} is replaced literally at every occurrence. For example, "detail/{id}" with
        // {"id": "42"} becomes "detail/42". Map keys absent from the template are ignored.
        var finalRoute: String = destination
        routeArgs?.forEach { (key, value) ->
            finalRoute = finalRoute.replace("{$key}", value)
        }

        // 4. Final Safety Check: If it still contains '{', we failed to resolve an argument
        if (finalRoute.contains("{")) {
            Log.e(TAG, "::resolveStartRoute failed to resolve all arguments for template: $destination. Result: $finalRoute")
            getValidatedMainOrThrow()
            return MAIN
        }

        return finalRoute
    }

    /** Resolves the start route template, falling back to MAIN if it is missing or not in the store. */
    private fun resolveStartRouteTemplate(args: Bundle): String {
        val destination = args.getString(ARG_START_DESTINATION)
        // Unlike resolveStartRoute, this does not check whether the placeholders can be filled.
        if (destination != null && SettingsComposeFactory.factory.navRouteProviderStore[destination] != null) {
            return destination
        }
        return MAIN
    }

    /** Resolves the initial arguments for the nav host. */
    private fun resolveStartArgs(args: Bundle): HashMap<String, String> {
        // A missing entry, or one of another type, yields an empty map rather than null.
        @Suppress("UNCHECKED_CAST")
        return args.getSerializable(ARG_START_DESTINATION_ARGS) as? HashMap<String, String>
            ?: hashMapOf()
    }

    companion object {
        private const val TAG = "ComposeFragment"
        private const val ARG_START_DESTINATION = "start_destination"
        private const val ARG_START_DESTINATION_ARGS = "start_destination_args"
        private const val MAIN = "MAIN"

        /** Ensures the MAIN route, used as the fallback start destination, is registered. */
        @JvmStatic
        fun getValidatedMainOrThrow() {
            // check throws IllegalStateException with this message.
            check(SettingsComposeFactory.factory.navRouteProviderStore[MAIN] != null) {
                "MAIN is missing from NavRouteProviderStore. The app cannot start without a valid Main destination."
            }
        }
    }
}
