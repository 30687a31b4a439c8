/*
 * Goes from the main settings list to the Passwords screen and its preferred-service row, then
 * checks that the next screen offers None plus each installed provider service. The provider comes
 * from PrimaryProviderSelectTest.installProvider and is reported through a CredentialService
 * registered as "credential". The activity is started from the package's own launch intent under
 * ActivityScenario, so the Compose rule is created empty and finds that activity's content.
 */
package com.google.android.clockwork.settings.passwords

import android.app.Application
import android.credentials.ICredentialManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import com.google.android.clockwork.settings.SettingsScreens
import com.google.android.clockwork.settings.ShadowPackageService
import com.google.android.clockwork.settings.SystemServiceCalls
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Main list -> Passwords: the Preferred service row opens the choice of the installed provider services. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp", shadows = [ShadowPackageService::class])
class PasswordsTest {
  @get:Rule val compose = createEmptyComposeRule()
  @get:Rule val services = SystemServiceCalls()

  private val context = ApplicationProvider.getApplicationContext<Application>()

  @Test
  fun preferredServiceListsTheInstalledProviders() {
    PrimaryProviderSelectTest.installProvider(context)
    services.put("credential", ICredentialManager::class.java, CredentialService(context).binder)
    Settings.System.putInt(context.contentResolver, "setup_wizard_has_run", 1)
    val scenario =
      ActivityScenario.launch<MainSettingsActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    compose.onNodeWithText("Passwords").performClick()
    compose.waitForIdle()
    // The Passwords fragment sits in a child fragment manager of a top-level fragment; single()
    // throws unless exactly one is found.
    scenario.onActivity { activity ->
      activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<PasswordSettingsFragment>().single()
        .findPreference<Preference>("pref_primary_provider")!!.performClick()
      // The started intent is replayed into a separately built PrimaryProviderSelectActivity,
      // since the scenario only runs the main activity.
      val next = shadowOf(activity).nextStartedActivity
      val choice = Robolectric.buildActivity(PrimaryProviderSelectActivity::class.java, next).setup().get()
      val choices = SettingsScreens.pref(choice, PrimaryProviderSelectFragment::class.java, "preferred_service_category")
        as PreferenceCategory
      assertEquals(
        listOf("None", "Example Passwords"),
        (0 until choices.preferenceCount).map { choices.getPreference(it).title.toString() },
      )
    }
  }
}
