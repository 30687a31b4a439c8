/*
 * Drives the app management screens through their deep links in MainSettingsActivity. A helper
 * installs fake packages in the shadow package manager with a label, version 4.2.1 and requested
 * permissions, and tests add storage stats or app ops before launching. Compose screens are
 * checked through their nodes. The exact alarm screens are preference fragments, so those tests
 * reach into the activity's fragments, follow the intent a row starts and drive the details
 * activity's lifecycle by hand. A shadow package manager records cache clears for the about screen
 * test.
 */
package com.google.android.clockwork.settings.v2c

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.ApplicationPackageManager
import android.app.usage.StorageStats
import android.content.pm.IPackageDataObserver
import android.app.usage.StorageStatsManager
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import com.google.android.clockwork.settings.SettingsScreens
import com.google.android.clockwork.settings.ShadowPackageService
import com.google.android.clockwork.settings.apps.alarm.AlarmsAndRemindersAppsListFragment
import com.google.android.clockwork.settings.apps.alarm.AlarmsAndRemindersDetailsFragment
import com.google.android.clockwork.settings.common.InternalSettingsPreferenceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/** The app screens, reached through their deep links. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class AppsScreensTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<Application>()

  /**
   * Sets only FLAG_INSTALLED and enabled, so the app counts as installed but not as a system app.
   * The label fills both name and nonLocalizedLabel.
   */
  private fun install(pkg: String, label: String, vararg permissions: String) {
    val info = ApplicationInfo().apply {
      packageName = pkg
      name = label
      nonLocalizedLabel = label
      flags = ApplicationInfo.FLAG_INSTALLED
      enabled = true
    }
    shadowOf(context.packageManager).installPackage(
      PackageInfo().apply {
        // Every package gets version 4.2.1, which the about screen test looks for. Permissions are
        // requested here, not granted.
        packageName = pkg; versionName = "4.2.1"; applicationInfo = info; requestedPermissions = arrayOf(*permissions)
      }
    )
  }

  /** Installs a clock app that requests exact alarms, with the op denied; returns its uid. */
  private fun installClockWithExactAlarmsDenied(): Int {
    install("com.example.clock", "Clock Example", android.Manifest.permission.SCHEDULE_EXACT_ALARM)
    // The uid comes from the package manager after install, since app ops are keyed by it.
    val uid = context.packageManager.getApplicationInfo("com.example.clock", 0).uid
    // The op is denied for the whole uid, not per package.
    context.getSystemService(AppOpsManager::class.java)!!
      .setUidMode(AppOpsManager.OPSTR_SCHEDULE_EXACT_ALARM, uid, AppOpsManager.MODE_ERRORED)
    return uid
  }

  /** The exact-alarm apps list shown in [activity]. */
  private fun alarmsList(activity: MainSettingsActivity) =
    activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
      .filterIsInstance<AlarmsAndRemindersAppsListFragment>().single().preferenceScreen

  private fun open(intent: Intent): ActivityScenario<MainSettingsActivity> {
    // Marks setup as run before each launch in this class.
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    // The deep link keeps its action and data but is pointed at MainSettingsActivity explicitly.
    return ActivityScenario.launch(intent.setComponent(ComponentName(context, MainSettingsActivity::class.java)))
  }

  @Test
  fun installedAppsAreListed() {
    install("com.example.notes", "Notes Example")
    open(Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS))
    // The list loads asynchronously, so the label is polled for up to 5 seconds.
    compose.waitUntil(5_000) {
      compose.onAllNodes(hasText("Notes Example")).fetchSemanticsNodes().isNotEmpty()
    }
  }

  @Test
  fun notificationAppsFilterNarrowsTheList() {
    install("com.example.notes", "Notes Example")
    open(Intent("com.google.android.clockwork.settings.APP_NOTIFICATIONS"))
    compose.waitUntil(5_000) { compose.onAllNodes(hasText("Notes Example")).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText("Show").performClick()
    // The installed app has no system flag, so the core system apps filter is expected to drop it;
    // the wait ends once no node reads Notes Example.
    compose.onNodeWithText("Core system apps").performClick()
    compose.waitUntil(5_000) { compose.onAllNodes(hasText("Notes Example")).fetchSemanticsNodes().isEmpty() }
  }

  @Test
  fun forceStopStopsTheApp() {
    install("com.example.notes", "Notes Example")
    // The package: uri names the app whose details screen opens.
    open(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.example.notes")))
    compose.onNodeWithText("Force stop").performClick()
    // Force stop asks first, so the stop is expected only after Confirm.
    compose.onNodeWithContentDescription("Confirm").performClick()
    compose.waitForIdle()
    val am = context.getSystemService(ActivityManager::class.java)
    // The shadow activity manager records which packages were force stopped.
    assertTrue(shadowOf(am).isPackageForceStopped("com.example.notes"))
  }

  @Test
  fun writeSettingsSwitchAllowsTheAppOp() {
    install("com.example.notes", "Notes Example", android.Manifest.permission.WRITE_SETTINGS)
    val uid = context.packageManager.getApplicationInfo("com.example.notes", 0).uid
    val appOps = context.getSystemService(AppOpsManager::class.java)!!
    // Starts with the op denied for this uid and package, so MODE_ALLOWED afterwards proves the
    // switch changed it.
    appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, uid, "com.example.notes", AppOpsManager.MODE_ERRORED)
    open(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:com.example.notes")))
    compose.onNodeWithText("Modify system settings").performClick()
    // Allowing goes through a confirm step before the op is written.
    compose.onNodeWithContentDescription("Confirm").performClick()
    compose.waitForIdle()
    assertEquals(
      AppOpsManager.MODE_ALLOWED,
      appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_WRITE_SETTINGS, uid, "com.example.notes"),
    )
  }

  /** Clears an app's cache as the platform would: the observer hears of it. */
  @Implements(ApplicationPackageManager::class)
  class CacheClearingPackageManager : ShadowApplicationPackageManager() {
    @Implementation
    override fun deleteApplicationCacheFiles(packageName: String, observer: IPackageDataObserver?) {
      cleared += packageName
      observer?.onRemoveCompleted(packageName, true)
    }

    /**
     * The list lives in the companion, so it holds every package cleared in this process, not just
     * in one test.
     */
    companion object { val cleared = mutableListOf<String>() }
  }

  @Test
  @Config(shadows = [CacheClearingPackageManager::class])
  fun aboutShowsVersionAndSizesAndClearsCache() {
    install("com.example.notes", "Notes Example")
    // 3,000,000 code bytes and 1,000,000 cache bytes are expected to show as 3.0 MB and 1.0 MB,
    // powers of ten with one decimal.
    val stats = StorageStats().apply { codeBytes = 3_000_000; dataBytes = 5_000_000; cacheBytes = 1_000_000 }
    shadowOf(context.getSystemService(StorageStatsManager::class.java))
      .addStorageStats(StorageManager.UUID_DEFAULT, "com.example.notes", Process.myUserHandle(), stats)
    open(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.example.notes")))
    compose.onNodeWithText("About").performClick()
    // The sizes arrive asynchronously. Once 3.0 MB shows, the version and cache size are checked
    // at once.
    compose.waitUntil(5_000) { compose.onAllNodes(hasText("3.0 MB")).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText("4.2.1").assertExists()
    compose.onNodeWithText("1.0 MB").assertExists()
    compose.onNodeWithText("Clear cache").performClick()
    compose.waitForIdle()
    assertEquals(listOf("com.example.notes"), CacheClearingPackageManager.cleared)
  }

  @Test
  fun storageListsAppsWithTheirSizes() {
    install("com.example.notes", "Notes Example")
    // With 3,000,000 code and 7,000,000 data bytes, the storage list is expected to show 7.00 MB,
    // which matches the data bytes rather than the 10,000,000 total.
    val stats = StorageStats().apply { codeBytes = 3_000_000; dataBytes = 7_000_000 }
    shadowOf(context.getSystemService(StorageStatsManager::class.java))
      .addStorageStats(StorageManager.UUID_DEFAULT, "com.example.notes", Process.myUserHandle(), stats)
    open(Intent("android.os.storage.action.MANAGE_STORAGE"))
    compose.waitUntil(5_000) { compose.onAllNodes(hasText("7.00 MB")).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText("Notes Example").assertExists()
  }

  @Test
  @Config(shadows = [ShadowPackageService::class])
  fun alarmsListsTheAppsThatRequestExactAlarmsAndTheSwitchAllowsTheOp() {
    // The clock requests SCHEDULE_EXACT_ALARM with the op denied, while the notes app requests no
    // permission.
    val uid = installClockWithExactAlarmsDenied()
    install("com.example.notes", "Notes Example")
    val appOps = context.getSystemService(AppOpsManager::class.java)!!
    val scenario = open(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
    compose.waitForIdle()
    var next: Intent? = null
    scenario.onActivity { activity ->
      val list = alarmsList(activity)
      // Only the clock appears, because the notes app doesn't request exact alarms; the list must
      // hold exactly that one key.
      assertEquals(listOf("com.example.clock"), (0 until list.preferenceCount).map { list.getPreference(it).key })
      // Tapping the row starts the details screen, which the shadow records instead of launching.
      list.getPreference(0).performClick()
      next = shadowOf(activity).nextStartedActivity
    }
    // The choice is written when the details screen leaves.
    val details = Robolectric.buildActivity(InternalSettingsPreferenceActivity::class.java, next).setup()
    // Builds the details activity from the captured intent and taps its switch, turning the denied
    // op on.
    SettingsScreens.pref(details.get(), AlarmsAndRemindersDetailsFragment::class.java, "alarms_and_reminders_switch")
      .performClick()
    // Pausing the details activity is what writes the choice checked below.
    details.pause()
    assertEquals(
      AppOpsManager.MODE_ALLOWED,
      appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SCHEDULE_EXACT_ALARM, uid, "com.example.clock"),
    )
  }

  @Test
  @Config(shadows = [ShadowPackageService::class])
  fun alarmsSwitchTurnedOffAfterAReturnDeniesTheOpAgain() {
    val uid = installClockWithExactAlarmsDenied()
    val appOps = context.getSystemService(AppOpsManager::class.java)!!
    val scenario = open(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
    compose.waitForIdle()
    var next: Intent? = null
    scenario.onActivity { activity ->
      alarmsList(activity).getPreference(0).performClick()
      next = shadowOf(activity).nextStartedActivity
    }
    // The list stays stopped behind the details screen.
    scenario.moveToState(Lifecycle.State.CREATED)
    val details = Robolectric.buildActivity(InternalSettingsPreferenceActivity::class.java, next).setup()
    val switch = SettingsScreens.pref(details.get(), AlarmsAndRemindersDetailsFragment::class.java, "alarms_and_reminders_switch")
    switch.performClick()
    // Pause then resume stands for leaving and coming back, and the idle lets work queued on
    // return finish before the second tap.
    details.pause().resume()
    shadowOf(Looper.getMainLooper()).idle()
    // The second tap turns the switch off again, and the pause after it must write the denial.
    switch.performClick()
    details.pause()
    // The op is expected to end errored, as it started, showing that a choice made after a return
    // is still written.
    assertEquals(
      AppOpsManager.MODE_ERRORED,
      appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_SCHEDULE_EXACT_ALARM, uid, "com.example.clock"),
    )
  }
}
