package com.google.android.clockwork.settings.v2.ui.navigation

import android.content.ComponentName
import android.content.Intent
import com.google.android.apps.wearable.settings.R
import androidx.fragment.app.Fragment
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.google.android.clockwork.settings.connectivity.cellular.CellularSettingsActivity
import com.google.android.clockwork.settings.connectivity.nfc.WearPaymentDefaultDialogFragment
import com.google.android.clockwork.settings.overlay.FragmentProvider
import com.google.android.clockwork.settings.system.DeviceVersionFragment
import com.google.android.clockwork.settings.display.DisplaySizeAndFontSizeFragment
import com.google.android.clockwork.settings.system.locale.LocaleSettingsFragment
import com.google.android.clockwork.settings.connectivity.dns.PrivateDnsSettingsFragment
import com.google.android.clockwork.settings.system.WristOrientationFragment
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory

/**
 * Destinations that are not Compose screens: other apps' activities (intent routes) and the
 * legacy fragment screens (legacy routes, made by the installed factory's fragment provider).
 * Routes whose fragment does not compile yet join this object with it.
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

  /** The mobile settings, in their own activity (which binds the phone proxy service). */
  object CellularRoute :
    NavRouteProvider by intentRoute({ context, _ -> Intent(context, CellularSettingsActivity::class.java) })

  /** The one-handed gestures tutorial, another app's activity named by the settings config. */
  object OneHandedGesturesEducationTutorialRoute :
    NavRouteProvider by
      intentRoute({ context, _ ->
        val tName = context.getString(R.string.config_oneHandedGestures_educationTutorialPackage)
        val tAction = context.getString(R.string.config_oneHandedGestures_educationTutorialAction)
        if (tName.isNotEmpty() && tAction.isNotEmpty()) Intent(tAction).setPackage(tName) else null
      })

  /** The settings of one saved health sensor, by its MAC address. */
  object HealthDeviceConfigurationRoute :
    NavRouteProvider by
      navRoute(
        arguments = listOf(navArgument("macAddress") { type = NavType.StringType }),
        viewModelFactory = `ComposableSingletons$NavDestinationKt`.`lambda$899274012`::invoke,
      )

  object FactoryResetRoute :
    NavRouteProvider by
      intentRoute({ context, _ ->
        Intent().setComponent(
          ComponentName(context, "com.google.android.clockwork.settings.system.FactoryResetDialogActivity")
        )
      })

  object ConnectivityRoute : NavRouteProvider by legacy({ connectivitySettingsFragment() })

  object AlarmsAndRemindersRoute : NavRouteProvider by legacy({ alarmsAndRemindersAppsListFragment() })

  object UsageAccessRoute : NavRouteProvider by legacy({ usageAccessAppsListFragment() })

  // Legacy screens that the fragment provider does not name: the route makes the fragment itself.
  object DeviceVersionRoute : NavRouteProvider by legacyRoute(emptyList(), { DeviceVersionFragment() })

  object DisplayAndFontSizeRoute : NavRouteProvider by legacyRoute(emptyList(), { DisplaySizeAndFontSizeFragment() })

  object LocaleRoute : NavRouteProvider by legacyRoute(emptyList(), { LocaleSettingsFragment() })

  object PrivateDnsRoute : NavRouteProvider by legacyRoute(emptyList(), { PrivateDnsSettingsFragment() })

  object WristOrientationRoute : NavRouteProvider by legacyRoute(emptyList(), { WristOrientationFragment() })

  /** Asks to make the route's payment service (a flattened component name) the default. */
  object NfcPaymentDefaultRoute :
    NavRouteProvider by
      legacyRoute(listOf(navArgument("nfcPaymentServiceComponent") { type = NavType.StringType }), { args ->
        WearPaymentDefaultDialogFragment().apply {
          arguments =
            android.os.Bundle().apply {
              putString("arg_component_name", args.stateHandle.get<String>("nfcPaymentServiceComponent"))
            }
        }
      })

  object AccessibilityRoute : NavRouteProvider by legacy({ accessibilityFragment() })

  object AccountSettingsRoute : NavRouteProvider by legacy({ accountSettingFragment() })

  object AirplaneModeRoute : NavRouteProvider by legacy({ airplaneModeSettingsFragment() })

  object BluetoothRoute : NavRouteProvider by legacy({ bluetoothGeneralSettingsFragment() })

  object DeveloperOptionsRoute : NavRouteProvider by legacy({ developerOptionsFragment() })

  object DeviceAdminAppsRoute : NavRouteProvider by legacy({ deviceAdminAppListFragment() })

  object DeviceInfoRoute : NavRouteProvider by legacy({ deviceInfoFragment() })

  object EnterprisePrivacyRoute : NavRouteProvider by legacy({ enterprisePrivacySettingsFragment() })

  object NfcRoute : NavRouteProvider by legacy({ nfcSettingsFragment() })

  object PasswordsRoute : NavRouteProvider by legacy({ passwordSettingsFragment() })

  object SystemLicenseRoute : NavRouteProvider by legacy({ systemLicenseFileListFragment() })

  object TtsRoute : NavRouteProvider by legacy({ ttsFragment() })

  object TransferWatchRoute : NavRouteProvider by legacy({ phoneSwitchFragment() })

  object WifiRoute : NavRouteProvider by legacy({ wifiSettingsFragment() })

  /**
   * The Bluetooth connect list for a device type mask; the provider passes the filter, close on
   * connect, ignore SASS and close only on a new connection flags on in that order.
   */
  object BluetoothConnectRoute :
    NavRouteProvider by
      legacyRoute(
        listOf("bluetoothFilter", "bluetoothCloseOnConnect", "bluetoothCloseOnlyOnNewConnection", "btIgnoreSass")
          .map { name -> navArgument(name) { type = NavType.StringType } },
        { args ->
          val handle = args.stateHandle
          SettingsLegacyFactory.factory.fragmentProvider.bluetoothConnectSettingsFragment(
            handle.get<String>("bluetoothFilter")?.toIntOrNull() ?: 0,
            handle.get<String>("bluetoothCloseOnConnect").toBoolean(),
            handle.get<String>("btIgnoreSass").toBoolean(),
            handle.get<String>("bluetoothCloseOnlyOnNewConnection").toBoolean(),
          )
        },
      )

  /** The Bluetooth scan list, filtered by the route's bluetoothFilter (a device type mask). */
  object BluetoothScanRoute :
    NavRouteProvider by
      legacyRoute(listOf(navArgument("bluetoothFilter") { type = NavType.StringType }), { args ->
        SettingsLegacyFactory.factory.fragmentProvider.bluetoothScanFragment(
          args.stateHandle.get<String>("bluetoothFilter")?.toIntOrNull() ?: 0
        )
      })

  /** A legacy fragment from the installed factory's fragment provider. */
  private fun legacy(create: FragmentProvider.() -> Fragment): NavRouteProvider =
    legacyRoute(emptyList()) { SettingsLegacyFactory.factory.fragmentProvider.create() }

  private fun intentRoute(
    getIntent: (android.content.Context, Map<String, Any>) -> Intent?
  ): NavRouteProvider {
    val route = IntentRoute { context, args -> getIntent(context, args) }
    return NavRouteProvider { route }
  }
}
