/*
 * Routes deep-link intents that reach the main settings activity through the shared
 * DeepLinkRouter, using the watch-specific route table in PixelWatchDeepLinkRouterStore.
 */
package com.google.android.wearable.pixel.settings.overlay

import android.content.Intent

import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory
import com.google.android.clockwork.settings.v2.ui.navigation.deeplink.DeepLinkRouter
import com.google.android.clockwork.settings.MainSettingsActivity
import com.google.android.wearable.pixel.settings.v2.ui.navigation.deeplink.PixelWatchDeepLinkRouterStore

internal class PixelWatchSettingsLegacyFactoryDeepLinkRouterProxy : SettingsLegacyFactory.DeepLinkRouterProxy {
  override fun dispatchIntent(mainSettingsActivity: MainSettingsActivity, intent: Intent) {
    // A new router is built on every dispatch; only the store object is shared between calls.
    DeepLinkRouter(PixelWatchDeepLinkRouterStore).dispatchIntent(mainSettingsActivity, intent)
  }
}
