/*
 * Resolves a deep-link route string to a mapper that turns an Intent into a navigation result.
 * Lookups check the local ROUTES table first and fall back to the Clockwork store. Three settings
 * actions map directly to screen routes. The ACTION_VIEW entry uses ActionViewMapper, which
 * compares the intent's data URI with each ActionView and navigates to the raise-to-talk screen
 * with the sensitivity slider as the target preference.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation.deeplink

import android.content.Intent
import com.google.android.clockwork.settings.v2.ui.navigation.deeplink.ClockworkDeepLinkRouteStore
import com.google.android.clockwork.settings.v2.ui.navigation.deeplink.DeepLinkMapper
import com.google.android.clockwork.settings.v2.ui.navigation.deeplink.DeepLinkResult
import com.google.android.clockwork.settings.v2.ui.navigation.deeplink.DeepLinkRouteStore
import com.google.android.clockwork.settings.v2.ui.navigation.deeplink.DeepLinkTarget
import com.google.android.clockwork.settings.v2.ui.navigation.deeplink.DeepLinkMapperContext
import com.google.android.clockwork.settings.v2.ui.navigation.deeplink.SimpleMapper
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys

/**
 * A [DeepLinkRouteStore] for Pixel Watch deep link routes, falling back to
 * [ClockworkDeepLinkRouteStore] for routes it does not handle.
 *
 * @see ClockworkDeepLinkRouteStore
 */
object PixelWatchDeepLinkRouterStore : DeepLinkRouteStore {
    /**
     * A route present in both tables is served by ROUTES. Null comes back only when neither store
     * has a mapper for the route.
     */
    override fun getMapper(route: String): DeepLinkMapper? =
        ROUTES.get(route) ?: ClockworkDeepLinkRouteStore.INSTANCE.getMapper(route)

    data class ActionView(
        val scheme: String,
        val host: String = "gestures",
        val path: String = "/raise_to_talk",
        val scrollToTarget: String = "gesture_sensitivity",
    )

    class ActionViewMapper(
        val actionViewsToTargets: Map<ActionView, DeepLinkTarget>,
    ) : DeepLinkMapper {
        override fun mapIntent(intent: Intent, context: DeepLinkMapperContext): DeepLinkResult {
            // An intent without a data URI can never match, so it ends here as NoMatch.
            val uri = intent.data ?: return DeepLinkResult.NoMatch
            // Entries are tried in map iteration order, and the first full match wins. Extra query
            // parameters are ignored. A missing scroll_to yields null, which never equals a
            // non-null scrollToTarget.
            for ((actionView, target) in actionViewsToTargets) {
                if (
                    uri.scheme == actionView.scheme &&
                    uri.host == actionView.host &&
                    uri.path == actionView.path &&
                    uri.getQueryParameter("scroll_to") == actionView.scrollToTarget
                ) {
                    return DeepLinkResult.Navigate(target)
                }
            }
            return DeepLinkResult.NoMatch
        }
    }

    @JvmField
    val ROUTES: Map<String, DeepLinkMapper> =
        mapOf(
            "com.google.android.clockwork.settings.MAGIC_CUE_SETTINGS" to SimpleMapper("PW_MAGIC_CUE"),
            "com.google.android.clockwork.settings.TOUCH_LOCK_SETTINGS" to SimpleMapper("PW_TOUCH_LOCK"),
            "com.google.android.clockwork.settings.RAISE_TO_TALK_SETTINGS" to SimpleMapper("PW_RAISE_TO_TALK"),
            Intent.ACTION_VIEW to
                ActionViewMapper(
                    mapOf(
                        ActionView(scheme = "settings") to
                            DeepLinkTarget(
                                "PW_RAISE_TO_TALK",
                                hashMapOf(
                                    "targetPreferenceKey" to
                                        PixelWatchPrefKeys.RAISE_TO_TALK_GESTURE_SENSITIVITY_SLIDER.key,
                                ),
                            ),
                    )
                ),
        )
}
