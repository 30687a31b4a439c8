/*
 * Walks the security settings, opened by the security settings action, with a fake lock settings
 * service installed through the services rule before each launch. The tests cover device
 * administration's empty state, the lock type choice starting the PIN screen, and the Lock now
 * confirm leading home. They also check a trust agent being listed and switched into the enabled
 * list. A null lock and a 1234 lock are the two starting states used.
 */
package com.google.android.clockwork.settings.v2b

import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.SystemServiceCalls
import com.google.android.clockwork.settings.keyguard.ChooseLockPassword
import com.google.android.clockwork.settings.keyguard.FakeLockSettings
import com.google.android.clockwork.settings.security.TrustAgentsFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class SecurityScreensV2Test {
  @get:Rule val compose = createEmptyComposeRule()
  @get:Rule val services = SystemServiceCalls()

  private val context = V2bRoutes.context

  @Test
  fun deviceAdministrationCountsAdminApps() {
    // The lock settings service every device runs; no screen lock set.
    FakeLockSettings.install(services, null)
    V2bRoutes.open(Intent(Settings.ACTION_SECURITY_SETTINGS))
    compose.onNodeWithText("Device administration").performClick()
    // No admin app is installed, so the screen is polled for up to 5 seconds for its empty text.
    compose.waitUntil(5_000) { compose.onAllNodes(hasText("No active apps")).fetchSemanticsNodes().isNotEmpty() }
  }

  @Test
  fun lockTypeChoiceStartsThePinScreen() {
    FakeLockSettings.install(services, null)
    V2bRoutes.open(Intent(Settings.ACTION_SECURITY_SETTINGS))
    compose.onNodeWithText("Screen lock").performClick()
    // The lock type choices load asynchronously, so the PIN row is awaited before the tap.
    compose.waitUntil(5_000) { compose.onAllNodes(hasText("PIN")).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText("PIN").performClick()
    compose.waitForIdle()
    val started = shadowOf(context).nextStartedActivity
    assertEquals(ChooseLockPassword::class.java.name, started.component?.className)
    // getIntExtra falls back to 0, so the extra must be present and equal the numeric password
    // quality.
    assertEquals(DevicePolicyManager.PASSWORD_QUALITY_NUMERIC, started.getIntExtra("lockscreen.password_type", 0))
  }

  @Test
  fun lockNowAsksFirstThenGoesHome() {
    // Lock now shows only with a secure lock set.
    FakeLockSettings.install(services, "1234")
    V2bRoutes.open(Intent(Settings.ACTION_SECURITY_SETTINGS))
    compose.onNodeWithText("Lock now").performClick()
    // Lock now asks for confirmation first, and the home intent is expected only after Confirm.
    compose.onNodeWithContentDescription("Confirm").performClick()
    compose.waitForIdle()
    // The safe call turns a missing start into null, which fails the comparison with true.
    assertEquals(true, shadowOf(context).nextStartedActivity?.hasCategory(Intent.CATEGORY_HOME))
  }

  @Test
  fun trustAgentsAreListedAndSwitched() {
    val lockSettings = FakeLockSettings.install(services, "1234")
    val agentPackage =
      PackageInfo().apply {
        packageName = "com.example.trust"
        applicationInfo = ApplicationInfo().apply { packageName = "com.example.trust" }
        // The agent package requests the trust agent permission, and the flag below marks that
        // request granted.
        requestedPermissions = arrayOf("android.permission.PROVIDE_TRUST_AGENT")
        requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
      }
    shadowOf(context.packageManager).installPackage(agentPackage)
    val agent =
      ResolveInfo().apply {
        serviceInfo =
          ServiceInfo().apply {
            packageName = "com.example.trust"
            name = "com.example.trust.Agent"
            nonLocalizedLabel = "Example trust agent"
            applicationInfo = agentPackage.applicationInfo
          }
      }
    // Registers the agent as the answer to TrustAgentsFragment.TRUST_AGENT_INTENT, the intent the
    // agents list is expected to resolve.
    shadowOf(context.packageManager).addResolveInfoForIntent(TrustAgentsFragment.TRUST_AGENT_INTENT, agent)

    V2bRoutes.open(Intent(Settings.ACTION_SECURITY_SETTINGS))
    compose.onNodeWithText("Trust agents").performClick()
    compose.waitUntil(5_000) { compose.onAllNodes(hasText("Example trust agent")).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText("Example trust agent").performClick()
    // The switch writes to the fake lock settings asynchronously, so the wait ends once the key
    // exists.
    compose.waitUntil(5_000) { lockSettings.strings["lockscreen.enabledtrustagents"] != null }
    // The stored value is the component in short flattened form: the package, a slash, and the
    // class name with the package prefix cut to a leading dot.
    assertEquals("com.example.trust/.Agent", lockSettings.strings["lockscreen.enabledtrustagents"])
  }
}
