/*
 * Checks that the one-handed gesture screens write their choices to Settings.Global. The @Before
 * step enables the gesture detection system feature, marks setup as done, installs the watch's
 * settings provider, launches the main list and taps Gestures, then One-handed gestures, so every
 * test starts on that screen. Each tap is followed by waitForIdle before the global key is read.
 * getInt defaults to -1, so an unwritten key fails the check rather than matching.
 */
package com.google.android.clockwork.settings.v2d

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import com.google.android.wearable.pixel.settingsprovider.PixelSettingsProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** One-handed gestures and its two sub-screens, opened from the main list through Gestures. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class OneHandedGesturesScreensTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
  private val resolver = context.contentResolver

  @Before
  fun openOneHandedGestures() {
    // Declared before the launch, so the main list is built while the feature is present.
    shadowOf(context.packageManager).setSystemFeature("com.google.wear.feature.GESTURE_DETECTION", true)
    Settings.System.putInt(resolver, "setup_wizard_has_run", 1)
    // The watch's own settings provider, as the device has it (the watch layer's gestures read it).
    Robolectric.setupContentProvider(PixelSettingsProvider::class.java, PixelSettingsProvider.AUTHORITY)
    ActivityScenario.launch<MainSettingsActivity>(
      Intent(Intent.ACTION_MAIN).setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
    compose.onNodeWithText("Gestures").performClick()
    compose.onNodeWithText("One-handed gestures").performClick()
  }

  @Test
  fun gestureAndExternalDeviceSwitchesWriteGlobalKeys() {
    compose.onNodeWithText("Pinch to act").performClick()
    compose.waitForIdle()
    assertEquals(1, Settings.Global.getInt(resolver, "gesture_primary_action_user_preference", -1))

    // performScrollTo brings rows further down the list into view before they are clicked.
    compose.onNodeWithText("External device control").performScrollTo().performClick()
    compose.onNodeWithText("Control external devices").performClick()
    compose.waitForIdle()
    assertEquals(1, Settings.Global.getInt(resolver, "remote_gestures_enabled", -1))
    // Turned on after Control external devices, this option writes its own separate key.
    compose.onNodeWithText("Only control external devices").performClick()
    compose.waitForIdle()
    assertEquals(1, Settings.Global.getInt(resolver, "always_route_gestures_to_remote_clients", -1))
  }

  @Test
  fun customizeActionsChoiceWritesGlobalKey() {
    // Customize actions leads to a list of categories. Choosing Dismiss under Alarms should store
    // 1 under the alarm key.
    compose.onNodeWithText("Customize actions").performScrollTo().performClick()
    compose.onNodeWithText("Alarms").performClick()
    compose.onNodeWithText("Dismiss").performClick()
    compose.waitForIdle()
    assertEquals(1, Settings.Global.getInt(resolver, "gesture_customize_alarm_primary_action", -1))
  }
}
