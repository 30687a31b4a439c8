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
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app screens, reached through their deep links. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class AppsScreensTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<Application>()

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
        packageName = pkg; versionName = "4.2.1"; applicationInfo = info; requestedPermissions = arrayOf(*permissions)
      }
    )
  }

  private fun open(intent: Intent): ActivityScenario<MainSettingsActivity> {
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    return ActivityScenario.launch(intent.setComponent(ComponentName(context, MainSettingsActivity::class.java)))
  }

  @Test
  fun installedAppsAreListed() {
    install("com.example.notes", "Notes Example")
    open(Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS))
    compose.waitUntil(5_000) {
      compose.onAllNodes(hasText("Notes Example")).fetchSemanticsNodes().isNotEmpty()
    }
  }

  @Test
  fun forceStopStopsTheApp() {
    install("com.example.notes", "Notes Example")
    open(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.example.notes")))
    compose.onNodeWithText("Force stop").performClick()
    compose.onNodeWithContentDescription("Confirm").performClick()
    compose.waitForIdle()
    val am = context.getSystemService(ActivityManager::class.java)
    assertTrue(shadowOf(am).isPackageForceStopped("com.example.notes"))
  }

  @Test
  fun writeSettingsSwitchAllowsTheAppOp() {
    install("com.example.notes", "Notes Example", android.Manifest.permission.WRITE_SETTINGS)
    val uid = context.packageManager.getApplicationInfo("com.example.notes", 0).uid
    val appOps = context.getSystemService(AppOpsManager::class.java)!!
    appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, uid, "com.example.notes", AppOpsManager.MODE_ERRORED)
    open(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:com.example.notes")))
    compose.onNodeWithText("Modify system settings").performClick()
    compose.onNodeWithContentDescription("Confirm").performClick()
    compose.waitForIdle()
    assertEquals(
      AppOpsManager.MODE_ALLOWED,
      appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_WRITE_SETTINGS, uid, "com.example.notes"),
    )
  }
}
