/*
 * Drives the settings app's notification screens through Compose test nodes and checks what each
 * tap writes. Each test marks setup as done with the setup_wizard_has_run system setting, then
 * launches MainSettingsActivity with an explicit component. The notification settings test enters
 * through the general deep link. The channel tests use openOwnAppNotifications, which swaps the
 * notification system service for a NotificationService wrapper through the SystemServiceCalls
 * rule and then launches the per-app deep link. Results are read back through Settings.System or
 * NotificationManager.
 */
package com.google.android.clockwork.settings.v2c

import android.app.Application
import android.app.INotificationManager
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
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
import com.google.android.clockwork.settings.NotificationService
import com.google.android.clockwork.settings.SystemServiceCalls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The apps and notifications routes, reached through the notification settings deep link. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class NotificationsScreensTest {
  @get:Rule val compose = createEmptyComposeRule()
  /**
   * Holds replacement system service binders for the test. openOwnAppNotifications registers the
   * notification one here before each launch that needs it.
   */
  @get:Rule val services = SystemServiceCalls()

  private val context = ApplicationProvider.getApplicationContext<Application>()

  @Test
  fun showNewNotificationsChoiceWritesSystemSetting() {
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    ActivityScenario.launch<MainSettingsActivity>(
      Intent(Settings.ACTION_NOTIFICATION_SETTINGS)
        .setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
    // The deep link lands on a list in which Notifications leads to the Show new notifications
    // choice. Picking Immediately should store 1.
    compose.onNodeWithText("Notifications").performClick()
    compose.onNodeWithText("Show new notifications").performClick()
    compose.onNodeWithText("Immediately").performClick()
    compose.waitForIdle()
    // getInt is given a default of 0, so a key that was never written fails the check instead of
    // passing it.
    assertEquals(
      1,
      Settings.System.getInt(context.contentResolver, "enable_notification_without_tap_or_tilt", 0),
    )
    // The chosen option must still be shown after the write, not only stored.
    compose.onNodeWithText("Immediately").assertExists()
  }

  @Test
  fun appChannelsAreListedAndSwitched() {
    // The app's own channels, created through NotificationManager as an app does (a system app may make one blockable).
    val notifications = context.getSystemService(NotificationManager::class.java)!!
    // The channel below joins group g, so the screen is expected to show that group's name,
    // Conversations, together with the channel.
    notifications.createNotificationChannelGroup(NotificationChannelGroup("g", "Conversations"))
    notifications.createNotificationChannel(
      NotificationChannel("msg", "Messages", NotificationManager.IMPORTANCE_HIGH).apply { setGroup("g"); isBlockable = true }
    )
    openOwnAppNotifications()
    compose.onNodeWithText("Conversations").assertExists()
    // The channel starts at IMPORTANCE_HIGH. Tapping its row switches it off, which reads back
    // from NotificationManager as IMPORTANCE_NONE.
    compose.onNodeWithText("Messages").performClick()
    compose.waitForIdle()
    assertEquals(NotificationManager.IMPORTANCE_NONE, notifications.getNotificationChannel("msg").importance)
  }

  @Test
  fun switchingAChannelOffKeepsItsOtherSettings() {
    // Switching the channel off should change only its importance. The description set here is
    // read back afterwards to show that it survived the update.
    val notifications = context.getSystemService(NotificationManager::class.java)!!
    notifications.createNotificationChannel(
      NotificationChannel("msg", "Messages", NotificationManager.IMPORTANCE_HIGH).apply {
        description = "Direct messages"; isBlockable = true
      }
    )
    openOwnAppNotifications()
    compose.onNodeWithText("Messages").performClick()
    compose.waitForIdle()
    assertEquals("Direct messages", notifications.getNotificationChannel("msg").description)
  }

  @Test
  fun closedAppNotificationsStopListeningToBlockChanges() {
    // Counts receivers on the application context that listen for ACTION_APP_BLOCK_STATE_CHANGED.
    // Comparing counts, not expecting zero, leaves room for receivers registered by anything else.
    fun blockReceivers() = shadowOf(context).registeredReceivers
      .count { it.intentFilter.hasAction(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED) }
    val before = blockReceivers()
    val screen = openOwnAppNotifications()
    compose.waitForIdle()
    // Opening the screen must add at least one such receiver. Closing the scenario must bring the
    // count back to exactly its earlier value, so every receiver the screen added is removed.
    assertTrue(blockReceivers() > before)
    screen.close()
    assertEquals(before, blockReceivers())
  }

  /** Opens this app's notification settings through their deep link, as the system does. */
  private fun openOwnAppNotifications(): ActivityScenario<MainSettingsActivity> {
    // Replaced before launch, so whatever the screen asks of the notification service is answered
    // by NotificationService wrapping this context.
    services.put("notification", INotificationManager::class.java, NotificationService.wrapping(context))
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    // EXTRA_APP_PACKAGE names this test app, whose channels the tests created. The scenario is
    // returned so a caller can close the screen.
    return ActivityScenario.launch<MainSettingsActivity>(
      Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        .setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
  }
}
