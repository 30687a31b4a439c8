/*
 * Checks that the vibration watch screen writes its switch and its type choice to Settings.Global.
 * The screen is reached from the main list through Vibration, then Vibration watch, after setup is
 * marked done. One test covers both writes in order, reading each key with a default of -1 after
 * waitForIdle.
 */
package com.google.android.clockwork.settings.v2d

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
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
import org.robolectric.annotation.Config

/** The vibration watch screen, opened from the main list through Vibration. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class VibrationWatchScreenTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

  @Test
  fun switchAndTypeWriteGlobalKeys() {
    val resolver = context.contentResolver
    Settings.System.putInt(resolver, "setup_wizard_has_run", 1)
    ActivityScenario.launch<MainSettingsActivity>(
      Intent(Intent.ACTION_MAIN).setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
    compose.onNodeWithText("Vibration").performClick()
    compose.onNodeWithText("Vibration watch").performClick()
    // Once the screen is open, the text matches several nodes. onLast picks the last one to click,
    // where onNodeWithText would fail on the ambiguous match.
    compose.onAllNodesWithText("Vibration watch").onLast().performClick()
    compose.waitForIdle()
    assertEquals(1, Settings.Global.getInt(resolver, "a11y_vibration_watch_enabled", -1))
    // Choosing Short beeps under Vibration type should store 1 as the type.
    compose.onNodeWithText("Vibration type").performClick()
    compose.onNodeWithText("Short beeps").performClick()
    compose.waitForIdle()
    assertEquals(1, Settings.Global.getInt(resolver, "a11y_vibration_watch_type", -1))
  }
}
