package com.google.android.clockwork.settings.v2.ui.navigation.deeplink

import java.util.HashMap

/**
 * A target for navigation within the [ComposeFragment], including an optional showInRecents flag.
 *
 * @param destination The composable destination.
 * @param args Navigation arguments for the destination.
 */
data class DeepLinkTarget(
    val destination: String,
    val args: HashMap<String, String> = hashMapOf(),
    val showInRecents: Boolean = false
)
