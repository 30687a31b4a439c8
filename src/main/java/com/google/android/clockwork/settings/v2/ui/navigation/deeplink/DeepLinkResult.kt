package com.google.android.clockwork.settings.v2.ui.navigation.deeplink

import android.content.Intent

/**
 * Sealed so that a when over the results must handle every case; adding a result needs a new
 * branch.
 */
internal sealed interface DeepLinkResult {
    /** Navigate to [target] within the internal ComposeFragment. */
    data class Navigate(val target: DeepLinkTarget) : DeepLinkResult

    /** Finish host activity. */
    object Finish : DeepLinkResult

    /** No match found, main settings will be shown in compose fragment. */
    object NoMatch : DeepLinkResult

    /** Start a new activity and finish the host one. */
    data class StartActivity(val intent: Intent) : DeepLinkResult
}
