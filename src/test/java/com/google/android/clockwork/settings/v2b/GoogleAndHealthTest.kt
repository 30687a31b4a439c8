package com.google.android.clockwork.settings.v2b

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.wearable.healthservices.ProfileInfoProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.clockwork.settings.accounts.AccountsSettingsFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class GoogleAndHealthTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = V2bRoutes.context

  @Test
  fun googleAccountsRowOpensTheAccountsScreen() {
    val main = V2bRoutes.open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    compose.onNodeWithText("Google").performClick()
    compose.onNodeWithText("Accounts").performClick()
    compose.waitForIdle()
    main.onActivity { activity ->
      fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
      assertTrue(all(activity.supportFragmentManager).any { it is AccountsSettingsFragment })
    }
  }

  @Test
  fun healthProfileReadsAndWritesTheHealthServicesProfile() {
    // The health services app, installed on a device, holds the profile.
    val profile = Robolectric.setupContentProvider(ProfileInfoProvider::class.java, "com.google.android.wearable.healthservices")
    val uri = Uri.parse("content://com.google.android.wearable.healthservices/profile_info")
    profile.update(uri, ContentValues().apply { put("whs.PROFILE_INFO_HEIGHT_M_KEY", 1.82f) }, null, null)

    V2bRoutes.open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    compose.onNodeWithText("Health").performClick()
    compose.onNodeWithContentDescription("182 centimeters").assertExists()

    compose.onNodeWithText("Gender").performClick()
    compose.onNodeWithText("Female").performClick()
    // The data source writes on a background dispatcher.
    compose.waitUntil(5_000) {
      context.contentResolver.query(uri, arrayOf("whs.PROFILE_INFO_GENDER_KEY"), null, null, null)!!.use {
        it.moveToFirst() && !it.isNull(0) && it.getInt(0) == 2
      }
    }
  }
}
