/*
 * Builds one settings stage object per call, chosen by the id given at construction: 0 gives the
 * fragment provider, 1 the stats logger, 2 the V2 provider, and any other value the deep-link
 * proxy. Every call creates a fresh instance, so the factory's lazy properties are what keep each
 * one single.
 */
package com.google.android.wearable.pixel.settings.overlay

import android.frameworks.stats.IStats
import android.os.ServiceManager
import android.util.Log

import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory
import com.google.android.clockwork.settings.stats.StatsLoggerImpl
import com.google.android.clockwork.settings.v2.overlay.ClockworkSettingsV2Provider
import com.google.android.wearable.pixel.settings.stats.PixelWatchStatsLoggerImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class PixelWatchSettingsLegacyFactoryInitializer(private val classId: Byte) : () -> Any? {
  override fun invoke(): Any? {
    return when (this.classId.toInt()) {
      0 ->
        return PixelWatchFragmentProvider()
      1 -> {
        // Fails if the application context has not been set yet.
        SettingsLegacyFactory.appContext
        // The logger gets a StatsLoggerImpl as its fallbackLogger and a Default-dispatcher scope
        // for background work.
        val logger = PixelWatchStatsLoggerImpl()
        logger.fallbackLogger = StatsLoggerImpl()
        logger.backgroundScope = CoroutineScope(Dispatchers.Default)
        var stats: IStats? = null
        try {
          val instanceName = PixelWatchStatsLoggerImpl.ISTATS_INSTANCE_NAME
          // If IStats is not declared, or ServiceManager throws NullPointerException, statsService
          // is left null and construction still succeeds.
          if (!ServiceManager.isDeclared(instanceName)) {
            Log.e("PixelWatchStatsLoggerImpl", "IStats is not registered")
          } else {
            stats = IStats.Stub.asInterface(ServiceManager.waitForDeclaredService(instanceName))
          }
        } catch (e: NullPointerException) {
          Log.e("PixelWatchStatsLoggerImpl", "ServiceManager threw NullPointerException")
        }
        logger.statsService = stats
        return logger
      }
      2 ->
        return ClockworkSettingsV2Provider()
      else ->
        return PixelWatchSettingsLegacyFactoryDeepLinkRouterProxy()
    }
  }
}
