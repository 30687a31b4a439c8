package com.google.android.clockwork.settings.overlay

import com.google.android.clockwork.settings.stats.StatsLogger
import com.google.android.clockwork.settings.stats.StatsLoggerImpl

/** The base layer's factory: the stock fragment provider and stats logger. */
abstract class ClockworkSettingsLegacyFactory : SettingsLegacyFactory() {
  override val fragmentProvider: FragmentProvider by lazy { ClockworkFragmentProvider() }
  override val statsLogger: StatsLogger by
    lazy { StatsLoggerImpl().apply { context = SettingsLegacyFactory.appContext } }
}
