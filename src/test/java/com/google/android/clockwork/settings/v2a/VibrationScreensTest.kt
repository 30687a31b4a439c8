/*
 * Opens the vibration screen from the main settings list and checks that its switches write haptic
 * and vibration keys to system settings. It also checks that a device resource can hide the touch
 * vibration row. One test sets a resource override on SettingsResourceWrapper that reports false
 * for a single boolean, and the @After hook clears it again.
 */
package com.google.android.clockwork.settings.v2a

import android.content.ComponentName
import android.content.Intent
import android.content.res.Resources
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.MainSettingsActivity
import com.google.android.clockwork.settings.v2.viewmodel.common.SettingsResourceWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The vibration screen, opened from the main list. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class VibrationScreensTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

  @Test
  fun touchHapticsAndMasterSwitchWriteSystemKeys() {
    val resolver = context.contentResolver
    // Starts touch haptics at intensity 0, so turning the switch on is expected to store 3.
    Settings.System.putInt(resolver, "haptic_feedback_intensity", 0)
    openVibration()
    compose.onNodeWithText("Touch vibration").performClick()
    compose.waitForIdle()
    assertEquals(3, Settings.System.getInt(resolver, "haptic_feedback_intensity", -1))
    // More than one node reads Vibration here. The last is taken as the master switch, which is
    // expected to go from on to 0.
    compose.onAllNodesWithText("Vibration").onLast().performClick()
    compose.waitForIdle()
    assertEquals(0, Settings.System.getInt(resolver, "vibrate_on", -1))
  }

  @After
  fun dropResourceOverride() {
    // The override is held on SettingsResourceWrapper itself rather than on a test instance, so
    // leaving it set would hide the row in later tests too.
    SettingsResourceWrapper.resourcesForTesting = null
  }

  @Test
  fun touchVibrationIsHiddenWhereTheDeviceConfigLeavesItOut() {
    val res = context.resources
    SettingsResourceWrapper.resourcesForTesting =
      object : Resources(res.assets, res.displayMetrics, res.configuration) {
        // Reports false only for the touch vibration config flag; every other boolean comes from
        // the real resources.
        override fun getBoolean(id: Int) =
          id != R.bool.config_show_touch_vibration_setting && super.getBoolean(id)
      }
    openVibration()
    compose.waitForIdle()
    compose.onNodeWithText("Touch vibration").assertDoesNotExist()
  }

  private fun openVibration() {
    // Marks the setup wizard as run before the launch, as V2bRoutes.open does.
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    ActivityScenario.launch<MainSettingsActivity>(
      Intent(Intent.ACTION_MAIN).setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
    // ACTION_MAIN opens the main list, so the Vibration row is tapped to reach the screen.
    compose.onNodeWithText("Vibration").performClick()
  }
}
