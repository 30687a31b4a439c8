package com.google.android.clockwork.settings.v2e

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.v2b.V2bRoutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The connectivity screen, opened from the main list. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class ConnectivityScreenTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = V2bRoutes.context

  @Test
  fun showsTheRadiosAndAirplaneSwitchTurnsAirplaneModeOn() {
    // A watch with a cellular radio shows the cellular row.
    shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
    V2bRoutes.open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    compose.onNodeWithText("Connectivity").performClick()
    for (row in listOf("Wi-Fi", "Cellular", "Ultra-wideband")) compose.onNodeWithText(row).assertExists()
    compose.onNodeWithText("Airplane mode").performClick()
    compose.waitForIdle()
    assertEquals(1, Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0))
  }
}
