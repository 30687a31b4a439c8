/*
 * Checks the Use location switch, reached through the location source settings action. One tap
 * turns location off and records 1 in the location_changer secure key. A second tap turns it back
 * on, and the app location permissions row is then present.
 */
package com.google.android.clockwork.settings.v2b

import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class LocationScreenTest {
  @get:Rule val compose = createEmptyComposeRule()

  @Test
  fun useLocationSwitchTurnsLocationOffAndOn() {
    val context = V2bRoutes.context
    val locationManager = context.getSystemService(LocationManager::class.java)!!
    // Location starts enabled for the current user, so the first tap is the one that turns it off.
    locationManager.setLocationEnabledForUser(true, android.os.Process.myUserHandle())
    V2bRoutes.open(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

    compose.onNodeWithText("Use location").assertExists().performClick()
    compose.waitForIdle()
    assertFalse(locationManager.isLocationEnabled)
    // getInt falls back to 0, so a 1 can only come from the switch.
    assertEquals(1, Settings.Secure.getInt(context.contentResolver, "location_changer", 0))

    compose.onNodeWithText("Use location").performClick()
    compose.waitForIdle()
    assertTrue(locationManager.isLocationEnabled)
    compose.onNodeWithText("App location permissions").assertExists()
  }
}
