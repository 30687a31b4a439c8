package com.google.android.clockwork.settings.v2c

import android.app.Application
import android.app.INotificationManager
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ParceledListSlice
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf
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
import com.google.android.clockwork.settings.SystemServiceCalls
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
  @get:Rule val services = SystemServiceCalls()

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

  @Test
  fun appChannelsAreListedAndSwitched() {
    val info = ApplicationInfo().apply { packageName = "com.example.chat"; flags = ApplicationInfo.FLAG_INSTALLED }
    shadowOf(context.packageManager).installPackage(PackageInfo().apply {
      packageName = "com.example.chat"; applicationInfo = info; requestedPermissions = arrayOf(android.Manifest.permission.POST_NOTIFICATIONS)
    })
    val group = NotificationChannelGroup("g", "Conversations").apply {
      setChannels(listOf(NotificationChannel("msg", "Messages", NotificationManager.IMPORTANCE_HIGH).apply { setGroup("g") }))
    }
    val updated = mutableListOf<NotificationChannel>()
    val manager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INotificationManager::class.java)) { _, m, args ->
      when (m.name) {
        "getNotificationChannelGroupsForPackage" -> ParceledListSlice(listOf(group))
        "updateNotificationChannelForPackage" -> { updated += args[2] as NotificationChannel; null }
        else -> if (m.returnType == Boolean::class.javaPrimitiveType) false else null
      }
    }
    services.put("notification", INotificationManager::class.java, manager)
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    ActivityScenario.launch<MainSettingsActivity>(
      Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, "com.example.chat")
        .setComponent(ComponentName(context, MainSettingsActivity::class.java))
    )
    compose.onNodeWithText("Conversations").assertExists()
    compose.onNodeWithText("Messages").performClick()
    compose.waitForIdle()
    assertEquals(NotificationManager.IMPORTANCE_NONE, updated.single().importance)
  }
}
