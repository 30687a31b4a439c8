/*
 * Compose UI tests for the main settings list, launched through the app's launcher intent. Which
 * rows appear depends on setup_wizard_has_run, device_demo_mode and development_settings_enabled,
 * which each test writes before calling launch(). assertShown and assertNotShown look rows up by
 * their visible text. The last two tests click a row and check where it leads: an embedded
 * fragment for a legacy row, or a started activity for an intent row.
 */
package com.google.android.clockwork.settings.start

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.android.clockwork.settings.accessibility.AccessibilityFragment
import com.google.android.clockwork.settings.v2.ui.navigation.AnimationContainerFragment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowMediaPlayer

/** The launcher's MAIN intent opens the main list; its rows follow the device's state. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class MainSettingsTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<Application>()

  /** Starts the app's launcher entry, as a watch's launcher does. */
  private fun launch(): ActivityScenario<MainSettingsActivity> =
    ActivityScenario.launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

  /**
   * Each title is checked on its own node, so the whole list must be on screen at once, which the
   * tall screen size in Config allows.
   */
  private fun assertShown(vararg titles: String) =
    titles.forEach { compose.onNodeWithText(it).assertExists() }

  private fun assertNotShown(vararg titles: String) =
    titles.forEach { compose.onNodeWithText(it).assertDoesNotExist() }

  @Test
  fun fullListAfterSetup_developerOptionsOnlyWhenEnabled() {
    // Marking setup as finished gives the full list, which later tests compare with the retail and
    // before-setup lists.
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    launch()
    assertShown("Connectivity", "Display", "Gestures", "Apps", "Modes", "Google", "Sound", "Vibration",
      "Battery", "Health", "Location", "Accessibility", "Security", "System")
    assertNotShown("Developer options", "Media volume")

    Settings.Global.putInt(context.contentResolver, "development_settings_enabled", 1)
    // The row appears without a relaunch, so the list follows the global while it is on screen.
    compose.onNodeWithText("Developer options").assertExists()
  }

  @Test
  fun retailAndBeforeSetupLists() {
    // The media volume row reads the Do Not Disturb policy, which a device always has.
    shadowOf(context.getSystemService(NotificationManager::class.java))
      .setConsolidatedNotificationPolicy(NotificationManager.Policy(0, 0, 0))
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    ShadowBuild.setType("user")
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    // Demo mode on gives the retail list: a short set of direct rows with no Connectivity group
    // and no Wi-Fi.
    Settings.Global.putInt(context.contentResolver, "device_demo_mode", 1)
    val retail = launch()
    assertShown("Accessibility", "Brightness", "Media volume", "Date & time", "About")
    assertNotShown("Connectivity", "Wi-Fi")
    // Closing the retail activity before the next launch keeps its rows out of the before-setup
    // assertions.
    retail.close()

    Settings.Global.putInt(context.contentResolver, "device_demo_mode", 0)
    // With demo mode off and setup not yet run, the list shows Wi-Fi directly and neither
    // Connectivity nor Gestures.
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 0)
    launch()
    assertShown("Accessibility", "Wi-Fi", "Media volume", "About")
    assertNotShown("Connectivity", "Gestures")
  }

  @Test
  fun tapOnALegacyRowShowsItsFragment() {
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    val scenario = launch()
    compose.onNodeWithText("Accessibility").performClick()
    compose.waitForIdle()
    scenario.onActivity {
      val shown = it.supportFragmentManager.findFragmentById(android.R.id.content)
      // A legacy row is shown inside an AnimationContainerFragment; single() also requires that
      // container to hold exactly one child fragment.
      assertTrue(shown is AnimationContainerFragment)
      assertTrue(shown!!.childFragmentManager.fragments.single() is AccessibilityFragment)
    }
  }

  @Test
  fun tapOnAnIntentRowStartsItsActivity() {
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    val general = Intent("com.google.android.clockwork.settings.GENERAL_SETTINGS")
    val component = ComponentName("com.example.general", "com.example.general.GeneralActivity")
    shadowOf(context.packageManager).apply {
      addActivityIfNotPresent(component)
      // The DEFAULT category is needed for an implicit start to match this filter, so the General
      // row's intent resolves to the added activity.
      addIntentFilterForActivity(component, IntentFilter(general.action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }
    launch()
    compose.onNodeWithText("General").performClick()
    // Only the started intent's action is checked, read from the application's shadow.
    assertEquals(general.action, shadowOf(context).nextStartedActivity.action)
  }
}
