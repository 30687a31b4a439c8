/*
 * Builds the route table for the settings navigation by filling a String-keyed OrderedInitializer
 * with NavRouteProvider values, one put per screen key. Each value takes one of four forms: a
 * NavDestination object, a navRoute built from a view-model factory with an optional list of typed
 * arguments, a dialogRoute, or a flaggedRoute that chooses between a new route and a
 * Legacy...Route INSTANCE. Keys ending in "{name}" segments carry path arguments. Everything
 * happens inside accept, and accept reads no field of the class.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.android.settingslib.metadata.FixedArrayMap.OrderedInitializer
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.LegacyGoogleRoute
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.LegacySecurityRoute
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin.LegacyDeviceAdministrationRoute
import com.google.android.clockwork.settings.v2.viewmodel.screens.security.trustagents.LegacyTrustAgentsRoute
import com.google.android.clockwork.settings.v2.viewmodel.screens.sound.audioadjustment.LegacyAudioAdjustmentRoute
import com.google.android.clockwork.settings.flags.Flags
import java.util.function.Consumer

/**
 * As a java.util.function.Consumer, it can be passed to any API that accepts a consumer of this
 * initializer type. accept returns nothing, so the puts on the initializer it receives are its
 * only effect.
 */
internal class RouteInitializerConsumer : Consumer<OrderedInitializer<String, NavRouteProvider>> {
  
  /**
   * Because it is lateinit, reading it before anything assigns it throws
   * UninitializedPropertyAccessException, and accept never reads or assigns it.
   */
  lateinit var collector: ClockworkNavRouteCollector

  /**
   * Fills the initializer passed in; inside `with`, each `put` goes to that initializer. Every key
   * appears exactly once. Lines marked "// " wait for their screen (or legacy fragment) to
   * compile; ClockworkNavRouteProviderStore's entry count holds the live lines only.
   */
  override fun accept(initializer: OrderedInitializer<String, NavRouteProvider>) {
    // The keys, including the lines kept as comments, run in ascending character order. Underscore
    // sorts after capital letters, so "APPS" comes before "APP_ABOUT", "MODES" before
    // "MODE_BEDTIME" and "DEVICE_ADMINISTRATION" before "DEVICE_ADMIN_APPS". A new key stays in
    // line with this order only if it is placed by the same character comparison.
    with(initializer) {
      put("ACCESSIBILITY", NavDestination.AccessibilityRoute)
      put("ACCOUNT_SETTINGS", NavDestination.AccountSettingsRoute)
      // navRoute gets no arguments list here, matching a key with no "{...}" segment. Other plain
      // keys that use navRoute follow the same pattern.
      put("ADAPTIVE_BRIGHTNESS", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitBrightness))
      put("AIRPLANE_MODE", NavDestination.AirplaneModeRoute)
      put("ALARMS_AND_REMINDERS", NavDestination.AlarmsAndRemindersRoute)
      put("APPS", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitApps))
      // The name given to navArgument matches the "{packageName}" placeholder, and StringType
      // keeps the value as text. For example, "APP_ABOUT/com.example.app" yields packageName
      // "com.example.app". APP_ADVANCED, APP_INFO_DETAILS and APP_NOTIFICATION_DETAILS below
      // declare the same argument the same way.
      put(
        "APP_ABOUT/{packageName}",
        navRoute(
          arguments = listOf(navArgument("packageName") { type = NavType.StringType }),
          viewModelFactory = AppInfoAboutViewModelFactory,
        ),
      )
      put(
        "APP_ADVANCED/{packageName}",
        navRoute(
          arguments = listOf(navArgument("packageName") { type = NavType.StringType }),
          viewModelFactory = AdvancedViewModelInit,
        ),
      )
      put("APP_INFO", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitAppInfo))
      put(
        "APP_INFO_DETAILS/{packageName}",
        navRoute(
          arguments = listOf(navArgument("packageName") { type = NavType.StringType }),
          viewModelFactory = ClockworkNavRouteCollectorInitAppInfoDetails,
        ),
      )
      put("APP_NOTIFICATIONS", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitNotificationApps))
      put(
        "APP_NOTIFICATION_DETAILS/{packageName}",
        navRoute(
          arguments = listOf(navArgument("packageName") { type = NavType.StringType }),
          viewModelFactory = ClockworkNavRouteCollectorInitNotificationDetails,
        ),
      )
      put("APP_PERMISSIONS", NavDestination.AppPermissionsRoute)
      put("APP_STORAGE", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitAppStorage))
      // put("ASSISTANT_LOCAL_EDITION", NavDestination.AssistantLocalEditionRoute)
      // Flag-gated screens fall back to their legacy route when the flag is off.
      put(
        "AUDIO_ADJUSTMENT",
        flaggedRoute(
          { Flags.audioAdjustmentV2Enabled() },
          navRoute(viewModelFactory = ClockworkNavRouteCollectorInitAudioAdjustment),
          LegacyAudioAdjustmentRoute.INSTANCE,
        ),
      )
      put("BATTERY", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitBattery))
      put("BATTERY_SAVER", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitBatterySaver))
      put("BLUETOOTH", NavDestination.BluetoothRoute)
      // The key has four placeholders, so a matching route string must supply four segments in
      // this order. Unlike APP_ABOUT, no navArgument list is given in this file, and a
      // NavDestination object is passed as the value.
      put(
        "BLUETOOTH_CONNECT/{bluetoothFilter}/{bluetoothCloseOnConnect}/{bluetoothCloseOnlyOnNewConnection}/{btIgnoreSass}",
        NavDestination.BluetoothConnectRoute,
      )
      put("BLUETOOTH_SCAN/{bluetoothFilter}", NavDestination.BluetoothScanRoute)
      put("CELLULAR", NavDestination.CellularRoute)
      // put("CONNECTED_FITNESS", NavDestination.ConnectedFitnessRoute)
      put("CONNECTIVITY", NavDestination.ConnectivityRoute)
      put("DATE_TIME", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitDateTime))
      put("DEVELOPER_OPTIONS", NavDestination.DeveloperOptionsRoute)
      // The flag is passed as a lambda rather than a value, so filling the table does not read it.
      // The new navRoute and the legacy INSTANCE are both evaluated here as arguments whatever the
      // flag later returns. This entry, GOOGLE, SECURITY and TRUST_AGENTS all test
      // settingsV2ScreensEnabled, so that one flag switches all four screens together.
      // AUDIO_ADJUSTMENT tests its own flag.
      put(
        "DEVICE_ADMINISTRATION",
        flaggedRoute(
          { Flags.settingsV2ScreensEnabled() },
          navRoute(viewModelFactory = ClockworkNavRouteCollectorInitDeviceAdministration),
          LegacyDeviceAdministrationRoute.INSTANCE,
        ),
      )
      put("DEVICE_ADMIN_APPS", NavDestination.DeviceAdminAppsRoute)
      put("DEVICE_INFO", NavDestination.DeviceInfoRoute)
      put("DEVICE_VERSION", NavDestination.DeviceVersionRoute)
      put("DISPLAY", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitDisplay))
      put("DISPLAY_AND_FONT_SIZE", NavDestination.DisplayAndFontSizeRoute)
      put("EMERGENCY_DIALER", NavDestination.EmergencyDialerRoute)
      put("ENTERPRISE_PRIVACY", NavDestination.EnterprisePrivacyRoute)
      put("FACTORY_RESET", NavDestination.FactoryResetRoute)
      put("GENERAL", NavDestination.GeneralRoute)
      put("GESTURES", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitGestures))
      put(
        "GOOGLE",
        flaggedRoute(
          { Flags.settingsV2ScreensEnabled() },
          navRoute(viewModelFactory = ClockworkNavRouteCollectorInitGoogle),
          LegacyGoogleRoute.INSTANCE,
        ),
      )
      put("HEALTH", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitHealth))
      // macAddress is declared by HealthDeviceConfigurationRoute, e.g.
      // "HEALTH_DEVICE_CONFIGURATION/00:11:22:33:44:55".
      put("HEALTH_DEVICE_CONFIGURATION/{macAddress}", NavDestination.HealthDeviceConfigurationRoute)
      // From here the factories drop the ClockworkNavRouteCollectorInit prefix and use names
      // ending in ViewModelFactory or ViewModelInit. They are passed to navRoute the same way.
      put("INPUT_METHOD", navRoute(viewModelFactory = InputMethodViewModelFactory))
      put("LOCALE", NavDestination.LocaleRoute)
      put("LOCATION", navRoute(viewModelFactory = LocationViewModelFactory))
      put("MAIN", navRoute(viewModelFactory = MainViewModelFactory))
      put("MODES", navRoute(viewModelFactory = ModesViewModelFactory))
      // The bedtime, do-not-disturb and theater modes each have a separate key. Their customize
      // screens use a key with a _CUSTOMIZE suffix, and MODE_DO_NOT_DISTURB_CUSTOMIZE is still a
      // commented-out line.
      put("MODE_BEDTIME", navRoute(viewModelFactory = BedtimeViewModelFactory))
      put("MODE_BEDTIME_CUSTOMIZE", navRoute(viewModelFactory = BedtimeCustomizeScreenViewModelFactory))
      put("MODE_DO_NOT_DISTURB", navRoute(viewModelFactory = DoNotDisturbViewModelFactory))
      // put("MODE_DO_NOT_DISTURB_CUSTOMIZE", navRoute(viewModelFactory = DoNotDisturbCustomizeViewModelFactory))
      // modeId is a string argument; each mode gets its own filter screen, e.g.
      // "MODE_NOTIFICATION_FILTERS/abc" passes modeId "abc".
      put(
        "MODE_NOTIFICATION_FILTERS/{modeId}",
        navRoute(
          arguments = listOf(navArgument("modeId") { type = NavType.StringType }),
          viewModelFactory = ModeNotificationFilterViewModelFactory,
        ),
      )
      put("MODE_THEATER", navRoute(viewModelFactory = TheaterViewModelFactory))
      put("MODE_THEATER_CUSTOMIZE", navRoute(viewModelFactory = TheaterCustomizeScreenViewModelFactory))
      put("NFC", NavDestination.NfcRoute)
      // This entry and OVERLAY_PERMISSION_NOT_AVAILABLE are the only two built with dialogRoute.
      // Every other value is a NavDestination object, a navRoute or a flaggedRoute.
      put("NFC_NOT_AVAILABLE", dialogRoute(viewModelFactory = NfcNotAvailableViewModelFactory))
      // The placeholder name nfcPaymentServiceComponent is not declared with navArgument in this
      // file. As with BLUETOOTH_SCAN, its type is not set here.
      put("NFC_PAYMENT_DEFAULT/{nfcPaymentServiceComponent}", NavDestination.NfcPaymentDefaultRoute)
      put("NOTIFICATIONS", navRoute(viewModelFactory = NotificationsViewModelFactory))
      put("ONE_HANDED_GESTURES", navRoute(viewModelFactory = OneHandedGesturesScreenViewModelFactory))
      put(
        "ONE_HANDED_GESTURES_CUSTOMIZE_ACTIONS",
        navRoute(viewModelFactory = CustomizeActionsViewModelFactory),
      )
      put(
        "ONE_HANDED_GESTURES_EDUCATION_TUTORIAL",
        NavDestination.OneHandedGesturesEducationTutorialRoute,
      )
      put(
        "ONE_HANDED_GESTURES_EXTERNAL_DEVICE_CONTROL",
        navRoute(viewModelFactory = ExternalDeviceControlViewModelFactory),
      )
      put(
        "OVERLAY_PERMISSION_NOT_AVAILABLE",
        dialogRoute(viewModelFactory = OverlayNotAvailableViewModelFactory),
      )
      put("PASSWORDS", NavDestination.PasswordsRoute)
      put("PRIVATE_DNS", NavDestination.PrivateDnsRoute)
      put("SAFETY", NavDestination.SafetyRoute)
      // SECURITY passes SecurityViewModelInit to navRoute, and TRUST_AGENTS below passes
      // TrustAgentsViewModelInit. The Legacy...Route INSTANCE in each case is imported from the
      // matching viewmodel.screens package.
      put(
        "SECURITY",
        flaggedRoute(
          { Flags.settingsV2ScreensEnabled() },
          navRoute(viewModelFactory = SecurityViewModelInit),
          LegacySecurityRoute.INSTANCE,
        ),
      )
      put("SOUND", navRoute(viewModelFactory = SoundScreenViewModelInit))
      put("SYSTEM", navRoute(viewModelFactory = SystemViewModelInit))
      put("SYSTEM_LICENSE", NavDestination.SystemLicenseRoute)
      // The key names the screen differently from the object it maps to, TtsRoute. Code that looks
      // up this table by string must use "TEXT_TO_SPEECH_OUTPUT".
      put("TEXT_TO_SPEECH_OUTPUT", NavDestination.TtsRoute)
      put("TRANSFER_WATCH", NavDestination.TransferWatchRoute)
      put(
        "TRUST_AGENTS",
        flaggedRoute(
          { Flags.settingsV2ScreensEnabled() },
          navRoute(viewModelFactory = TrustAgentsViewModelInit),
          LegacyTrustAgentsRoute.INSTANCE,
        ),
      )
      put("USAGE_ACCESS", NavDestination.UsageAccessRoute)
      put("VIBRATION", navRoute(viewModelFactory = VibrationViewModelInit))
      // VIBRATION and VIBRATION_WATCH are separate keys with separate factories. A shared prefix
      // does not make one key stand for the other in this table.
      put("VIBRATION_WATCH", navRoute(viewModelFactory = VibrationWatchViewModelInit))
      put("VIRTUAL_KEYBOARDS", navRoute(viewModelFactory = ClockworkNavRouteCollectorInitVirtualKeyboards))
      put("WATCHFACE_AND_STYLE", NavDestination.WatchfaceAndStyleRoute)
      put("WIFI", NavDestination.WifiRoute)
      // This is the last entry. Dropping a live put line here, or turning a commented line back
      // on, changes the number of entries, which ClockworkNavRouteProviderStore's count has to
      // match.
      put("WRIST_ORIENTATION", NavDestination.WristOrientationRoute)
    }
  }
}
