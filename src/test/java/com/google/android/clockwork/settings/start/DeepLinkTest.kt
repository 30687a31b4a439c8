package com.google.android.clockwork.settings.start

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import com.google.android.clockwork.settings.ShadowPackageService
import com.google.android.clockwork.settings.v2.ComposeFragment
import com.google.android.clockwork.settings.v2.ui.navigation.deeplink.ClockworkDeepLinkRouteStore
import com.google.android.wearable.pixel.settings.v2.ui.navigation.deeplink.PixelWatchDeepLinkRouterStore
import org.junit.Assert.assertEquals
import androidx.lifecycle.Lifecycle
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Intents with a settings action reach the launcher activity, which opens the action's route. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class DeepLinkTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<Application>()

  @Before
  fun setUp() {
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
  }

  /** Starts the intent as the system does, and returns the route and arguments the router chose. */
  private fun open(intent: Intent): Pair<String?, Map<*, *>?> {
    if (intent.component == null) intent.setPackage(context.packageName)
    var start: Pair<String?, Map<*, *>?> = null to null
    ActivityScenario.launch<MainSettingsActivity>(intent).onActivity { activity ->
      val args = (activity.supportFragmentManager.findFragmentById(android.R.id.content) as ComposeFragment)
        .requireArguments()
      @Suppress("DEPRECATION")
      start = args.getString("start_destination") to args.getSerializable("start_destination_args") as Map<*, *>?
    }
    return start
  }

  @Test
  fun unknownActionOpensTheMainList() {
    // Only an explicit intent reaches the activity with an action it does not declare.
    val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component
    assertEquals("MAIN", open(Intent("com.example.NOT_A_SETTINGS_ACTION").setComponent(launcher)).first)
    compose.onNodeWithText("Connectivity").assertExists()
  }

  @Test
  @Config(shadows = [ShadowPackageService::class])
  fun everyMappedActionReachesTheLauncher() {
    val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!.className
    for (action in (ClockworkDeepLinkRouteStore.routeMap.value as Map<*, *>).keys + PixelWatchDeepLinkRouterStore.ROUTES.keys) {
      val intent = Intent(action as String).setPackage(context.packageName)
      if (action == Intent.ACTION_VIEW) intent.data = Uri.parse("settings://gestures/raise_to_talk")
      val found = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
      assertEquals(action, launcher, found?.activityInfo?.name)
    }
    // Apps send these two with their own package as well; the launcher opens their screens.
    for (action in listOf(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
      val intent = Intent(action, Uri.parse("package:${context.packageName}")).setPackage(context.packageName)
      assertEquals(action, Lifecycle.State.RESUMED, ActivityScenario.launch<MainSettingsActivity>(intent).state)
    }
  }

  @Test
  fun mappedActionsCarryTheirArguments() {
    // The MAC address argument is checked with a saved sensor in HealthDeviceScreenTest.
    val (route, args) =
      open(Intent(Intent.ACTION_POWER_USAGE_SUMMARY).putExtra("targetPreferenceKey", "battery_saver"))
    assertEquals("BATTERY", route)
    assertEquals("battery_saver", args!!["targetPreferenceKey"])

    val (advancedRoute, advancedArgs) =
      open(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:${context.packageName}")))
    assertEquals("APP_ADVANCED/{packageName}", advancedRoute)
    assertEquals(context.packageName, advancedArgs!!["packageName"])

    // The overlay's store answers its own actions before the base store.
    assertEquals("PW_TOUCH_LOCK", open(Intent("com.google.android.clockwork.settings.TOUCH_LOCK_SETTINGS")).first)
  }

  @Test
  fun missingRequiredArgumentEndsTheLink() {
    val intent =
      Intent("com.google.android.clockwork.settings.HEALTH_DEVICE_CONFIGURATION").setPackage(context.packageName)
    // The router finishes the activity at once, so the scenario finds it already destroyed.
    assertEquals(Lifecycle.State.DESTROYED, ActivityScenario.launch<MainSettingsActivity>(intent).state)
  }
}
