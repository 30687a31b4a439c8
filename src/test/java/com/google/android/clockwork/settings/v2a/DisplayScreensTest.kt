/*
 * Opens MainSettingsActivity through the display and brightness deep-link actions and drives its
 * Compose screens with an empty compose rule. Each test either checks the rows shown or clicks
 * one, waits for the composition to go idle and reads the system setting the click wrote. The
 * launch scenario is not kept, because every check goes through the compose rule or the settings
 * provider.
 */
package com.google.android.clockwork.settings.v2a

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor

/** The display and brightness routes, opened by their deep links. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class DisplayScreensTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

  private fun open(action: String) {
    ActivityScenario.launch<MainSettingsActivity>(
      Intent(action).setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
  }

  @Test
  fun displayRowsAndScreenTimeoutWritesSystemKey() {
    // The display screen must list these three rows before the screen timeout row is used.
    open("android.settings.DISPLAY_SETTINGS")
    for (row in listOf("Always-on screen", "Go to watch face", "Change watch face")) {
      compose.onNodeWithText(row).assertExists()
    }
    compose.onNodeWithText("Screen timeout").performClick()
    // Choosing "10 seconds" stores the timeout in milliseconds, 10 × 1000 = 10000; -1 comes back
    // only if the key was never written.
    compose.onNodeWithText("10 seconds").performClick()
    compose.waitForIdle()
    assertEquals(10000, Settings.System.getInt(context.contentResolver, "screen_off_timeout", -1))
  }

  @Test
  fun goToWatchFaceShowsOneMinuteWhenNothingIsStored() {
    open("android.settings.DISPLAY_SETTINGS")
    // No watch-face timeout has been stored in this test, so the row shows the text "After 1
    // minute".
    compose.onNodeWithText("After 1 minute").assertExists()
  }

  @Test
  fun adaptiveBrightnessToggleWritesMode() {
    val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    // A light sensor is registered and the brightness mode is set to 0 before the screen opens, so
    // the single toggle click is expected to change the mode to 1.
    shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT))
    Settings.System.putInt(context.contentResolver, "screen_brightness_mode", 0)
    open("com.android.intent.action.SHOW_BRIGHTNESS_DIALOG")
    compose.onNodeWithText("Adaptive brightness").performClick()
    compose.waitForIdle()
    assertEquals(1, Settings.System.getInt(context.contentResolver, "screen_brightness_mode", -1))
  }
}
