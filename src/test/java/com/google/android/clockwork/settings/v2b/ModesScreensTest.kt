/*
 * Exercises the do not disturb and theater mode screens, each opened by its own action through
 * V2bRoutes. One test toggles both modes and reads their state back through ModeProvider. The
 * other registers a ModeManagerService with the services rule and checks that a theater customize
 * choice reaches the zen rule that service names for the mode.
 */
package com.google.android.clockwork.settings.v2b

import android.app.NotificationManager
import android.content.Intent
import android.service.notification.ZenPolicy
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.android.clockwork.modes.IModeManager
import com.android.clockwork.modes.ModeManagerService
import com.google.android.clockwork.settings.SystemServiceCalls
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class ModesScreensTest {
  @get:Rule val compose = createEmptyComposeRule()
  @get:Rule val services = SystemServiceCalls()

  private val context = V2bRoutes.context

  @Test
  fun modesTurnOnAndOff() {
    val modes = ModeProvider.getModeManager(context)
    // The scenario is kept so it can be closed before the theater screen opens in the same test.
    val dnd = V2bRoutes.open(Intent("com.google.android.clockwork.settings.DO_NOT_DISTURB_MODE_SETTINGS"))
    // The row label carries the mode's state, so tapping the off label brings up the on label and
    // the reverse.
    compose.onNodeWithText("Do not disturb off").performClick()
    compose.onNodeWithText("Do not disturb on").assertExists()
    assertTrue(modes.doNotDisturbMode.isConfigured)
    compose.onNodeWithText("Do not disturb on").performClick()
    // Waits for idle so the mode is read only after turning it off has settled.
    compose.waitForIdle()
    assertFalse(modes.doNotDisturbMode.isConfigured)
    dnd.close()

    V2bRoutes.open(Intent("com.google.android.clockwork.settings.THEATER_MODE_SETTINGS"))
    compose.onNodeWithText("Theater mode off").performClick()
    compose.onNodeWithText("Theater mode on").assertExists()
    assertTrue(ModeProvider.getTheaterMode(context).isConfigured)
  }

  @Test
  fun theaterCustomizeChangesTheModesZenRule() {
    val notificationManager = context.getSystemService(NotificationManager::class.java)!!
    // The settings app holds notification policy access on a device.
    shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
    // The mode manager service tells the settings which zen rule each mode owns.
    val modeManager = ModeManagerService(context)
    // Registers this service instance under the ModeManager name, so the screen and the test share
    // it and the rule id can be read from it afterwards.
    services.put("ModeManager", IModeManager::class.java, modeManager)
    V2bRoutes.open(Intent("com.google.android.clockwork.settings.THEATER_MODE_SETTINGS"))
    // Customize leads to the people choices, where Starred contacts sets who may call through the
    // mode.
    compose.onNodeWithText("Customize").performClick()
    compose.onNodeWithText("Starred contacts").performClick()
    compose.waitForIdle()
    // The rule id is read after the choice. The zen rule it names must then hold
    // PEOPLE_TYPE_STARRED as its priority call senders.
    val ruleId = modeManager.getString("theater_mode_zen_rule_id", false)
    assertEquals(
      ZenPolicy.PEOPLE_TYPE_STARRED,
      notificationManager.getAutomaticZenRule(ruleId).zenPolicy!!.priorityCallSenders,
    )
  }
}
