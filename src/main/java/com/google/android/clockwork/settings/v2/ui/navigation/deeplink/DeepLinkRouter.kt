/*
 * Turns an incoming intent into one screen change for the host settings activity. In userdebug or
 * eng builds, a non-empty "debug_route" extra is handled first and opens that route directly.
 * Otherwise the intent action selects a mapper from deepLinkRouteStore, and the mapper's
 * DeepLinkResult decides the outcome: open ComposeFragment at a route, start another activity, or
 * finish. A missing action, a missing mapper or a null mapping all become NoMatch. Each path
 * except Finish first sets whether the activity's own tasks appear in recents.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat
import com.google.android.clockwork.settings.gestures.GestureInputManagerWrapper
import com.google.android.clockwork.settings.passwords.CredentialProviderUtils
import com.google.android.clockwork.settings.v2.ComposeFragment

import java.util.HashMap

/**
 * Routes external deeplinks into the single-activity compose navigation system.
 */
open class DeepLinkRouter() {
    constructor(deepLinkRouteStore: DeepLinkRouteStore) : this() {
        this.deepLinkRouteStore = deepLinkRouteStore
    }

    /**
     * Must be assigned before dispatchIntent reaches a mapper lookup, either through the secondary
     * constructor or directly; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var deepLinkRouteStore: DeepLinkRouteStore

    /**
     * Excludes the activity's tasks from recents before running action, so the debug route and
     * StartActivity paths never leave this activity visible there.
     */
    private inline fun SettingsPreferenceActivityCompat.withRecentsHidden(action: () -> Unit) {
        setRecentsVisibility(this, false)
        action()
    }

    /**
     * Entry point for dispatching deeplink intents.
     */
    fun dispatchIntent(activity: SettingsPreferenceActivityCompat, intent: Intent) {
        // Debug-only deep link: allows arbitrary screen routing via an "debug_route" extra.
        // This is intentionally guarded to userdebug/eng builds.
        if (Build.IS_USERDEBUG || Build.IS_ENG) {
            val debugRoute = intent.getStringExtra("debug_route")
            // A null or empty extra falls through to the normal action-based routing below.
            if (!debugRoute.isNullOrEmpty()) {
                Log.i(TAG, "Debug route detected: $debugRoute")

                // Copy all arguments from the intent
                val args = HashMap<String, String>()

                // Extract the arguments of every known parser
                ArgParsersKt.allParsers.forEach { parser ->
                    val arg = parser.extractor(intent) as String?
                    if (arg != null) {
                        args[parser.key] = arg
                    }
                }

                // Add any extra string-formatted arguments
                intent.extras?.keySet()?.forEach { key ->
                    if (key != "debug_route") {
                        // This loop runs after the parser loop, so an extra with the same key as a
                        // parser overwrites the parser's value. Extras whose value is null are
                        // skipped rather than stored.
                        args[key] = intent.extras?.get(key)?.toString() ?: return@forEach
                    }
                }

                activity.withRecentsHidden {
                    startComposeFragment(activity, debugRoute, args)
                }
                return
            }
        }

        val action = intent.action
        val result = if (action != null) {
            val mapper = deepLinkRouteStore.getMapper(action)
            if (mapper != null) {
                // Gives the mapper access to the activity and to feature checks; each check is
                // computed only when the mapper calls it.
                val context = object : DeepLinkMapperContext {
                    override fun getActivity(): SettingsPreferenceActivityCompat = activity

                    override fun isCredentialManagerAvailable(): Boolean {
                        return CredentialProviderUtils.isCredentialManagerAvailable(
                            activity.applicationContext
                        )
                    }

                    override fun isGestureInputSupported(): Boolean {
                        return GestureInputManagerWrapper.getWrapper(activity).hasGestureDetectionFeature()
                    }
                }

                // A mapper that returns null ends up on the same main-screen path as an intent
                // with no action or with no registered mapper.
                mapper.mapIntent(intent, context) ?: DeepLinkResult.NoMatch
            } else {
                DeepLinkResult.NoMatch
            }
        } else {
            DeepLinkResult.NoMatch
        }

        Log.d(TAG, "dispatchIntent: action=$action, result=$result")

        when (result) {
            is DeepLinkResult.Navigate -> {
                val target = result.target
                // Recents visibility follows the target's showInRecents flag, which defaults to
                // false in DeepLinkTarget.
                setRecentsVisibility(activity, target.showInRecents)
                startComposeFragment(activity, target.destination, target.args)
            }

            is DeepLinkResult.StartActivity -> {
                // Finishing right after startActivity leaves the launched activity in front and
                // drops this host activity.
                activity.withRecentsHidden {
                    activity.startActivity(result.intent)
                    activity.finish()
                }
            }

            DeepLinkResult.Finish -> {
                activity.finish()
            }

            DeepLinkResult.NoMatch -> {
                // Unlike the other paths, NoMatch makes the task visible in recents and opens the
                // "MAIN" route with no arguments.
                setRecentsVisibility(activity, true)
                startComposeFragment(activity, "MAIN", HashMap())
            }
        }
    }

    companion object {
        private const val TAG = "DeepLinkRouter"

        fun setRecentsVisibility(activity: SettingsPreferenceActivityCompat, visible: Boolean) {
            val am = activity.getSystemService(ActivityManager::class.java)
            if (am == null) {
                Log.e(TAG, "ActivityManager was null")
                return
            }

            // Only tasks whose base activity has the same class as this activity are changed. For
            // example, visible=true calls setExcludeFromRecents(false) on each matching task.
            am.appTasks
                .filter { appTask ->
                    appTask.taskInfo?.baseActivity?.className == activity.javaClass.name
                }
                .forEach { appTask ->
                    // Excluding from recents is the inverse of being visible.
                    appTask.setExcludeFromRecents(!visible)
                }
        }

        /**
         * Starts the internal compose fragment at [route].
         */
        fun startComposeFragment(
            activity: SettingsPreferenceActivityCompat,
            route: String,
            args: HashMap<String, String>
        ) {
            // Clear the back stack
            activity.supportFragmentManager.popBackStackImmediate(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )

            // ComposeFragment reads its start route from "start_destination" and its arguments
            // from "start_destination_args". Because the back stack was cleared first, this
            // replacement becomes the only screen in android.R.id.content.
            val fragment = ComposeFragment().apply {
                arguments = Bundle().apply {
                    putString("start_destination", route)
                    putSerializable("start_destination_args", args)
                }
            }
            activity.supportFragmentManager.commit {
                replace(android.R.id.content, fragment)
            }
        }

    }
}
