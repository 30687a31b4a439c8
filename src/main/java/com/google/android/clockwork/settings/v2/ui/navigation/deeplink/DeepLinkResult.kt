package com.google.android.clockwork.settings.v2.ui.navigation.deeplink

import android.content.Intent

/**
 * Sealed so that a when over the results must handle every case; adding a result needs a new
 * branch.
 */
sealed interface DeepLinkResult {
    /** Navigate to [target] within the internal ComposeFragment. */
    class Navigate() : DeepLinkResult {
        /** Set by the mapper before the result is returned. */
        lateinit var target: DeepLinkTarget

        constructor(target: DeepLinkTarget) : this() {
            this.target = target
        }

        override fun toString() = "Navigate(target=$target)"
    }

    /** Finish host activity. */
    object Finish : DeepLinkResult

    /** No match found, main settings will be shown in compose fragment. */
    object NoMatch : DeepLinkResult

    /** Start a new activity and finish the host one. */
    class StartActivity() : DeepLinkResult {
        /** Set by the mapper before the result is returned. */
        lateinit var intent: Intent

        constructor(intent: Intent) : this() {
            this.intent = intent
        }

        override fun toString() = "StartActivity(intent=$intent)"
    }
}
