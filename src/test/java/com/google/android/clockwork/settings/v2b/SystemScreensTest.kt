/*
 * Covers the system group of screens: restart and power off through the power service, the date
 * and time switches and time zone choice, the keyboard screen and adding a keyboard, and the watch
 * transfer flow with its battery check. Before launch, platform services are either replaced by a
 * dynamic proxy handed to the services rule or prepared through Robolectric shadows. Results are
 * read back from settings, shadow records and started intents or services. The date and time test
 * runs the time service by hand on the intent the screen sent.
 */
package com.google.android.clockwork.settings.v2b

import android.content.ComponentName
import android.content.Intent
import android.os.BatteryManager
import android.os.IPowerManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.SystemServiceCalls
import com.google.android.clockwork.settings.time.TimeService
import com.google.android.clockwork.settings.time.TimeServiceParts
import java.lang.reflect.Proxy
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class SystemScreensTest {
  @get:Rule val compose = createEmptyComposeRule()
  @get:Rule val services = SystemServiceCalls()
  @get:Rule val timeServiceParts = TimeServiceParts()

  private val context = V2bRoutes.context

  @Test
  fun restartAndPowerOffAskFirstThenActThroughThePowerService() {
    val calls = mutableListOf<String>()
    // The proxy records each call as its method name followed by the argument list, so
    // reboot(false, "userrequested", false) becomes reboot[false, userrequested, false].
    val power =
      Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPowerManager::class.java)) { _, method, args ->
        calls += method.name + (args?.toList() ?: emptyList<Any?>())
        // Methods returning a primitive boolean get false; every other method gets null.
        if (method.returnType == java.lang.Boolean.TYPE) false else null
      } as IPowerManager
    // Installs the proxy under the power service name, so the screen's power calls land in it.
    services.put(Context_POWER, IPowerManager::class.java, power)
    V2bRoutes.open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    compose.onNodeWithText("System").performClick()
    // Each row asks Are you sure? first, and the same confirm path runs for both before the calls
    // are compared.
    for (row in listOf("Restart", "Power off")) {
      compose.onNodeWithText(row).performClick()
      compose.onNodeWithText("Are you sure?").assertExists()
      compose.onNodeWithContentDescription("Confirm").performClick()
      compose.waitForIdle()
    }
    // Only reboot and shutdown calls are kept, so other recorded calls don't affect the result,
    // and they must come in the order restart then power off.
    assertEquals(
      listOf("reboot[false, userrequested, false]", "shutdown[false, userrequested, false]"),
      calls.filter { it.startsWith("reboot") || it.startsWith("shutdown") })
  }

  @Test
  fun dateAndTimeSwitchesWriteTheWatchKeysAndTheZoneIsPickedByHand() {
    // A watch without its phone sets the hour format itself.
    Settings.Global.putInt(context.contentResolver, "tethered_config_state", 1)
    V2bRoutes.open(Intent(Settings.ACTION_DATE_SETTINGS))

    compose.onNodeWithText("Time zone").performClick()
    // Matches a zone row by part of its label and expects the default zone to become Pacific/Niue.
    compose.onNodeWithText("Niue", substring = true).performClick()
    compose.waitForIdle()
    assertEquals("Pacific/Niue", TimeZone.getDefault().id)

    compose.onNodeWithText("Automatic date and time").performClick()
    compose.onNodeWithText("Automatic time zone").performClick()
    compose.onNodeWithText("Use 24-hour format").performClick()
    compose.waitForIdle()
    // The switch asks the time service, which the system starts with the sent intent.
    val sent = shadowOf(context).nextStartedService
    // Builds and creates the time service with that intent and calls onHandleIntent on it
    // directly, doing the work the system would.
    Robolectric.buildService(TimeService::class.java, sent).create().get().onHandleIntent(sent)
    compose.waitForIdle()
    val global = { key: String -> Settings.Global.getInt(context.contentResolver, key, -1) }
    // After one tap each, automatic time and automatic zone are expected to read 0 and 24-hour
    // format to read 1; -1 would mean a key was never written.
    assertEquals(listOf(0, 0, 1), listOf("clockwork_auto_time", "clockwork_auto_time_zone", "clockwork_24hr_time").map(global))
    // The switch must also show on, so the screen reflects the value the service wrote.
    compose.onNodeWithText("Use 24-hour format").assertIsOn()
  }

  @Test
  fun keyboardScreenListsEnabledKeyboardsAndSwitchesSmartReply() {
    // The keyboard names com.example.keys.Prefs as its settings activity, which tapping its row is
    // expected to start.
    val keyboard = InputMethodInfo("com.example.keys", "com.example.keys.Ime", "Example keys", "com.example.keys.Prefs")
    shadowOf(context.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(listOf(keyboard))
    // Opening first registers the watch's settings provider, which the provider call below needs.
    V2bRoutes.open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    // The watch's own provider turns generated replies off, so the plain switch shows.
    context.contentResolver.call("com.google.android.wearable.pixel.settings", "put", "3001",
      android.os.Bundle().apply { putInt("value", 0) })
    compose.onNodeWithText("System").performClick()
    compose.onNodeWithText("Keyboard").performClick()

    compose.onNodeWithText("Smart reply").performClick()
    compose.waitForIdle()
    // smart_replies_enabled falls back to 0, so a 1 shows the tap turned smart reply on.
    assertEquals(1, Settings.Global.getInt(context.contentResolver, "smart_replies_enabled", 0))
    // The enabled keyboards list fills in asynchronously, so it is polled for the label.
    compose.waitUntil(5_000) { compose.onAllNodes(hasText("Example keys")).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText("Example keys").performClick()
    assertEquals("com.example.keys.Prefs", shadowOf(context).nextStartedActivity.component?.className)
  }

  @Test
  fun addKeyboardTurnsAnInstalledKeyboardOn() {
    // Builds keyboards in one package with no settings activity, whose ids differ only by class
    // name.
    val ime = { name: String -> InputMethodInfo("com.example.keys", "com.example.keys.$name", name, null) }
    shadowOf(context.getSystemService(InputMethodManager::class.java)).apply {
      setInputMethodInfoList(listOf(ime("Qwerty"), ime("Dvorak")))
      setEnabledInputMethodInfoList(listOf(ime("Qwerty")))
    }
    // The secure setting holds the Qwerty id alone, matching the shadow's enabled list.
    Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_INPUT_METHODS, ime("Qwerty").id)
    V2bRoutes.open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    compose.onNodeWithText("System").performClick()
    compose.onNodeWithText("Keyboard").performClick()
    compose.onNodeWithText("Add keyboard").performClick()

    compose.waitUntil(5_000) { compose.onAllNodes(hasText("Dvorak")).fetchSemanticsNodes().isNotEmpty() }
    // Qwerty is already enabled, so it shows as on in the add list.
    compose.onNodeWithText("Qwerty").assertIsOn()
    compose.onNodeWithText("Dvorak").performClick()
    compose.waitUntil(5_000) {
      // Enabling Dvorak is expected to append its id after Qwerty's, joined by a colon as the
      // setting's format requires.
      Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_INPUT_METHODS) ==
        ime("Qwerty").id + ":" + ime("Dvorak").id
    }
  }

  @Test
  fun transferWatchWarnsBelowTheBatteryThresholdAndConfirmingRestartsSetup() {
    val wizard = ComponentName("com.google.android.wearable.setupwizard", "com.google.android.wearable.setupwizard.core.SetupWizardActivity")
    // Registers the setup wizard activity so the component started at the end exists in the
    // package manager.
    shadowOf(context.packageManager).addActivityIfNotPresent(wizard)
    val battery = shadowOf(context.getSystemService(BatteryManager::class.java))
    // 49 percent is one below the 50 the dialog names, so opening the transfer shows the warning
    // instead of the confirm.
    battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 49)
    V2bRoutes.open(Intent("android.settings.WATCH_TRANSFER"))
    // The warning text is read from the latest dialog's title view.
    val title = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.title)!!
    assertEquals("Charge the watch to at least 50% first.", title.text.toString())

    // At exactly 50 the check passes, and the second open shows the confirm dialog.
    battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50)
    V2bRoutes.open(Intent("android.settings.WATCH_TRANSFER"))
    val ok = ArrayList<View>()
    // Matches only by content description containing OK, ignoring case; single fails unless
    // exactly one view matches.
    ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(ok, "OK", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    ok.single().performClick()
    // Runs the main looper's queued work so the click's effects land before the reads.
    shadowOf(Looper.getMainLooper()).idle()
    val global = { key: String -> Settings.Global.getInt(context.contentResolver, key, -1) }
    // Confirming is expected to clear device_provisioned to 0 and set phone_switching_status to 1.
    assertEquals(listOf(0, 1), listOf("device_provisioned", "phone_switching_status").map(global))
    // The setup wizard's run flag, which open set to 1, is expected to be reset to 0.
    assertEquals(0, Settings.System.getInt(context.contentResolver, "setup_wizard_has_run", -1))
    assertEquals(wizard, shadowOf(context).nextStartedActivity.component)
  }

  private companion object {
    const val Context_POWER = "power"
  }
}
