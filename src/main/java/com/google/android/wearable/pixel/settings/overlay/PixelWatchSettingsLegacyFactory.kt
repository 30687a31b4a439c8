/*
 * Supplies the four Settings stage objects that this watch build substitutes for the base ones.
 * Each is built on first access by a PixelWatchSettingsLegacyFactoryInitializer whose numeric id
 * picks the type.
 */
package com.google.android.wearable.pixel.settings.overlay

import com.google.android.clockwork.settings.overlay.ClockworkSettingsLegacyFactory
import com.google.android.clockwork.settings.overlay.FragmentProvider
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory
import com.google.android.clockwork.settings.overlay.SettingsV2Provider
import com.google.android.clockwork.settings.stats.StatsLogger
import com.google.android.wearable.pixel.settings.stats.PixelWatchStatsLoggerImpl

/**
 * A factory class for creating Settings legacy stage objects that replace AOSP objects. Each
 * object is created lazily on first access.
 */
class PixelWatchSettingsLegacyFactory : ClockworkSettingsLegacyFactory() {

  /**
   * Kotlin's default lazy is synchronized, so each property is built once per factory even when
   * read from several threads. Id 0 yields the fragment provider.
   */
  override val fragmentProvider: FragmentProvider by
      lazy { PixelWatchSettingsLegacyFactoryInitializer(0).invoke() as PixelWatchFragmentProvider }
  /**
   * Id 1 also looks up the IStats service, so the first access may wait on it.
   */
  override val statsLogger: StatsLogger by
      lazy { PixelWatchSettingsLegacyFactoryInitializer(1).invoke() as PixelWatchStatsLoggerImpl }
  override val settingsV2Provider: SettingsV2Provider by
      lazy { PixelWatchSettingsLegacyFactoryInitializer(2).invoke() as SettingsV2Provider }
  override val deepLinkRouterProxy: SettingsLegacyFactory.DeepLinkRouterProxy by
      lazy { PixelWatchSettingsLegacyFactoryInitializer(3).invoke() as SettingsLegacyFactory.DeepLinkRouterProxy }
}
