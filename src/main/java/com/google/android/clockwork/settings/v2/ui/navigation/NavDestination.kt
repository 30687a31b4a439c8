package com.google.android.clockwork.settings.v2.ui.navigation

import android.content.ComponentName
import android.content.Intent

/**
 * Destinations that are not Compose screens: other apps' activities (intent routes) and the
 * legacy fragment screens (legacy routes, shown through the fragment provider). Legacy routes join
 * this object as their fragments compile.
 */
object NavDestination {
  object EmergencyDialerRoute :
    NavRouteProvider by intentRoute({ _, _ -> Intent("com.android.phone.EmergencyDialer.DIAL") })

  object WatchfaceAndStyleRoute :
    NavRouteProvider by
      intentRoute({ _, _ -> Intent("com.google.android.clockwork.home.action.CHANGE_WATCH_FACE") })

  object AppPermissionsRoute :
    NavRouteProvider by intentRoute({ _, _ -> Intent("android.intent.action.MANAGE_PERMISSIONS") })

  /** The platform's safety and emergency settings; hidden where no app handles them. */
  object SafetyRoute :
    NavRouteProvider by intentRoute({ _, _ -> Intent("android.settings.SAFETY_CENTER") })

  /** The companion "General" settings of the watch; hidden where no app handles them. */
  object GeneralRoute :
    NavRouteProvider by
      intentRoute({ _, _ -> Intent("com.google.android.clockwork.settings.GENERAL_SETTINGS") })

  object FactoryResetRoute :
    NavRouteProvider by
      intentRoute({ context, _ ->
        Intent().setComponent(
          ComponentName(context, "com.google.android.clockwork.settings.system.FactoryResetDialogActivity")
        )
      })

  private fun intentRoute(
    getIntent: (android.content.Context, Map<String, Any>) -> Intent?
  ): NavRouteProvider {
    val route = IntentRoute { context, args -> getIntent(context, args) }
    return NavRouteProvider { route }
  }
}
