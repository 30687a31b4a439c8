package com.google.android.clockwork.settings.overlay

import com.google.android.clockwork.settings.stats.StatsLogger
import com.google.android.clockwork.settings.stats.StatsLoggerImpl

/**
 * Minimal form written for the settings base classes (owner: the app's start); the owner's version
 * replaces it. Holds the app-wide factory the legacy screens read their helpers from.
 */
open class SettingsLegacyFactory {
    open val statsLogger: StatsLogger by lazy { StatsLoggerImpl() }

    companion object {
        var factory: SettingsLegacyFactory = SettingsLegacyFactory()
    }
}
