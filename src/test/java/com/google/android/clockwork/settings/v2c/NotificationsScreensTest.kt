package com.google.android.clockwork.settings.v2c

import android.app.Application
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The apps and notifications routes, reached through the notification settings deep link. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class NotificationsScreensTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<Application>()

  @Test
  fun showNewNotificationsChoiceWritesSystemSetting() {
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    ActivityScenario.launch<MainSettingsActivity>(
      Intent(Settings.ACTION_NOTIFICATION_SETTINGS)
        .setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
    compose.onNodeWithText("Notifications").performClick()
    compose.onNodeWithText("Show new notifications").performClick()
    compose.onNodeWithText("Immediately").performClick()
    compose.waitForIdle()
    assertEquals(
      1,
      Settings.System.getInt(context.contentResolver, "enable_notification_without_tap_or_tilt", 0),
    )
    compose.onNodeWithText("Immediately").assertExists()
  }
}
