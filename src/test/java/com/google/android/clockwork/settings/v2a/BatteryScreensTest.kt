/*
 * Opens MainSettingsActivity through its battery deep-link actions and drives the Compose screens
 * with an empty compose rule, which finds the composition that the launched activity sets. The
 * first test checks that the battery level is shown and that the percentage switch writes its
 * setting. The second checks that turning on battery saver raises the mode manager's level and
 * writes the automatic enable setting.
 */
package com.google.android.clockwork.settings.v2a

import android.content.ComponentName
import android.content.Intent
import android.os.BatteryManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import com.google.wear.Sdk
import com.google.wear.modes.ModeManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The battery and battery-saver routes, opened by their deep links. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class BatteryScreensTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

  /**
   * An explicit component makes sure the deep-link action reaches MainSettingsActivity.
   */
  private fun open(action: String): ActivityScenario<MainSettingsActivity> =
    ActivityScenario.launch(
      Intent(action).setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )

  @Test
  fun batteryShowsLevelAndWritesPercentageSwitch() {
    // The sticky broadcast is sent before launch so that the screen reads level 42 of 100 when it
    // starts.
    context.sendStickyBroadcast(
      Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, 42)
        .putExtra(BatteryManager.EXTRA_SCALE, 100)
    )
    open("android.intent.action.POWER_USAGE_SUMMARY")
    compose.onNodeWithContentDescription("42 until full").assertExists()
    // Clicking the switch must write 0; -1 comes back only if the key was never written, and
    // waitForIdle lets the write finish first.
    compose.onNodeWithText("Battery percentage").performClick()
    compose.waitForIdle()
    assertEquals(0, Settings.System.getInt(context.contentResolver, "status_bar_show_battery_percent", -1))
  }

  @Test
  fun batterySaverTurnsModeOnAndWritesAutoEnable() {
    // The trigger level is stored first, so the auto-enable row reads "Turn on at 15%".
    Settings.Global.putInt(context.contentResolver, "low_power_trigger_level", 15)
    open("android.settings.BATTERY_SAVER_SETTINGS")
    // More than one node can carry this text, so the last one is clicked.
    compose.onAllNodesWithText("Battery saver").onLast().performClick()
    compose.onNodeWithText("Turn on at 15%").performClick()
    compose.waitForIdle()
    // After both clicks, the mode manager's battery saver level is 1 and automatic_power_save_mode
    // is 1.
    assertEquals(1, Sdk.getWearManager(context, ModeManager::class.java).batterySaverMode.activeLevel)
    assertEquals(1, Settings.Global.getInt(context.contentResolver, "automatic_power_save_mode", 0))
  }
}
