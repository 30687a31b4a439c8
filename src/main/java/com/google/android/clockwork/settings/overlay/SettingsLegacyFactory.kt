package com.google.android.clockwork.settings.overlay

import android.content.Context
import android.content.Intent
import com.google.android.clockwork.settings.MainSettingsActivity
import com.google.android.clockwork.settings.security.SecurityFeatureProviderImpl
import com.google.android.clockwork.settings.stats.StatsLogger

/**
 * Creates the objects the legacy (fragment) settings and the start of the app share: the fragment
 * provider, the stats logger, the v2 provider that routes the launcher's intents and the deep-link
 * proxy. The application installs one factory in [factory] before any component starts.
 */
abstract class SettingsLegacyFactory {
  abstract val fragmentProvider: FragmentProvider
  abstract val statsLogger: StatsLogger
  abstract val settingsV2Provider: SettingsV2Provider

  /** Hands the launcher activity's intent on; by default to [settingsV2Provider]. */
  open val deepLinkRouterProxy: DeepLinkRouterProxy = object : DeepLinkRouterProxy {
    override fun dispatchIntent(mainSettingsActivity: MainSettingsActivity, intent: Intent) {
      settingsV2Provider.dispatchIntent(mainSettingsActivity, intent)
    }
  }

  private val securityFeatureProvider by lazy { SecurityFeatureProviderImpl() }

  /** The security screens' helpers (trust agents, lock settings), one per factory. */
  open fun securityFeatureProvider(): SecurityFeatureProviderImpl = securityFeatureProvider

  /** Routes an intent that reached the launcher activity. */
  interface DeepLinkRouterProxy {
    fun dispatchIntent(mainSettingsActivity: MainSettingsActivity, intent: Intent)
  }

  companion object {
    /** Set by the application in attachBaseContext. */
    @JvmStatic lateinit var factory: SettingsLegacyFactory

    /** The application context, set with [factory]. */
    @JvmStatic lateinit var appContext: Context
  }
}
