/*
 * Opens the Google and Health settings through V2bRoutes and checks their effects outside the
 * screen. The password manager row is expected to start an activity by action. The health profile
 * screen reads and writes the health services profile provider. The health tests share a helper
 * that registers that provider, stores a height, opens the main list and taps Health, returning
 * the provider's uri for later queries.
 */
package com.google.android.clockwork.settings.v2b

import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.wearable.healthservices.ProfileInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class GoogleAndHealthTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = V2bRoutes.context

  @Test
  fun googlePasswordManagerRowOpensThePasswordManager() {
    val manager = ComponentName("com.google.android.gms", "com.google.android.gms.PasswordManager")
    shadowOf(context.packageManager).apply {
      // Registers an exported activity with a filter for the password manager action and the
      // default category, so an implicit intent for that action resolves to it.
      addActivityIfNotPresent(manager).exported = true
      addIntentFilterForActivity(
        manager,
        IntentFilter("com.google.android.gms.credential_manager.PASSWORD_MANAGER").apply { addCategory(Intent.CATEGORY_DEFAULT) },
      )
    }
    V2bRoutes.open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    compose.onNodeWithText("Google").performClick()
    compose.onNodeWithText("Password manager").performClick()
    // Only the started intent's action is checked, not which component received it.
    assertEquals(
      "com.google.android.gms.credential_manager.PASSWORD_MANAGER",
      shadowOf(context).nextStartedActivity.action,
    )
  }

  @Test
  fun healthProfileReadsAndWritesTheHealthServicesProfile() {
    val uri = openHealthProfileWithHeight182()
    // The stored height of 1.82 m is shown as 182 centimeters, that is, 1.82 times 100.
    compose.onNodeWithContentDescription("182 centimeters").assertExists()

    compose.onNodeWithText("Gender").performClick()
    compose.onNodeWithText("Female").performClick()
    // The data source writes on a background dispatcher; until then the provider answers the
    // gender column not at all.
    compose.waitUntil(5_000) {
      // Queries only the gender column. The cursor needs a first row, that column and a non-null
      // value of 2, which is what the test expects Female to be stored as.
      context.contentResolver.query(uri, arrayOf("whs.PROFILE_INFO_GENDER_KEY"), null, null, null)!!.use {
        it.moveToFirst() && it.columnCount > 0 && !it.isNull(0) && it.getInt(0) == 2
      }
    }
  }

  @Test
  fun heightUnitButtonSwitchesUnitsFromAScreenReader() {
    openHealthProfileWithHeight182()
    // Opens the height editor from its row, where the unit button lives.
    compose.onNodeWithContentDescription("182 centimeters").performClick()
    // A screen reader activates the unit button through its click action, not a touch.
    compose.onNodeWithContentDescription("centimeters").performSemanticsAction(SemanticsActions.OnClick)
    // After the click action the unit button reads feet instead of centimeters.
    compose.onNodeWithContentDescription("feet").assertExists()
  }

  /**
   * Opens the health profile from the main list, with a height of 1.82 m in the profile that the
   * health services app, installed on a device, holds; returns the profile's uri.
   */
  private fun openHealthProfileWithHeight182(): Uri {
    // Sets up the provider class under the health services authority, so content uris with that
    // authority reach it.
    val profile = Robolectric.setupContentProvider(ProfileInfoProvider::class.java, "com.google.android.wearable.healthservices")
    val uri = Uri.parse("content://com.google.android.wearable.healthservices/profile_info")
    // Writes the height in metres as a float before the screen opens, so the first read already
    // sees 1.82.
    profile.update(uri, ContentValues().apply { put("whs.PROFILE_INFO_HEIGHT_M_KEY", 1.82f) }, null, null)
    V2bRoutes.open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    compose.onNodeWithText("Health").performClick()
    return uri
  }
}
