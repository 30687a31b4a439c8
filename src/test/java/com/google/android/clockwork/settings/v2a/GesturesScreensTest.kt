/*
 * Opens MainSettingsActivity at its main list, then goes to the gestures screen and turns the
 * screenshot toggle, checking the global key that it writes. The setup wizard flag and the watch's
 * own settings provider are put in place before launch.
 */
package com.google.android.clockwork.settings.v2a

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import com.google.android.wearable.pixel.settingsprovider.PixelSettingsProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The gestures screen, opened from the main list. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class GesturesScreensTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

  @Test
  fun gesturesTogglesWriteTheirGlobalKeys() {
    // The setup-wizard flag is written before launch, so the activity starts with it already set
    // to 1.
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    // The watch's own settings provider, as the device has it (the watch layer's gestures read it).
    Robolectric.setupContentProvider(PixelSettingsProvider::class.java, PixelSettingsProvider.AUTHORITY)
    ActivityScenario.launch<MainSettingsActivity>(
      Intent(Intent.ACTION_MAIN).setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
    compose.onNodeWithText("Gestures").performClick()
    compose.onNodeWithText("Screenshot").performClick()
    compose.waitForIdle()
    val resolver = context.contentResolver
    // Clicking Screenshot must write 0; -1 comes back only if the key was never written.
    assertEquals(0, Settings.Global.getInt(resolver, "screenshot_enabled", -1))
  }
}
