/*
 * Checks that the Bluetooth screen reached from Connectivity lists each bonded device by name. The
 * test fakes two bonded devices on the Robolectric adapter, opens the launcher route and taps
 * Connectivity. It then clicks pref_bluetooth on the ConnectivitySettingsFragment found among
 * child fragments and captures the activity that click starts. That intent is opened in the
 * settings host, and each device's row, keyed by its address, must have the device's name as its
 * title.
 */
package com.google.android.clockwork.settings.v2e

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.Preference
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.SettingsScreens
import com.google.android.clockwork.settings.connectivity.BluetoothGeneralSettingsFragment
import com.google.android.clockwork.settings.connectivity.ConnectivitySettingsFragment
import com.google.android.clockwork.settings.v2b.V2bRoutes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The connectivity list, opened from the main list, leads to Bluetooth. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class ConnectivityScreenTest {
  @get:Rule val compose = createEmptyComposeRule()

  @Test
  fun bluetoothRowListsTheBondedDevices() {
    val adapter = BluetoothAdapter.getDefaultAdapter()
    shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
    val names = mapOf("00:11:22:33:44:55" to "Buds", "00:11:22:33:44:66" to "Band")
    // Devices come from getRemoteDevice, so each one carries the address that row keys are built
    // from. Name and bond state are set through their shadows.
    shadowOf(adapter).setBondedDevices(
      names.map { (address, name) ->
        adapter.getRemoteDevice(address).also {
          shadowOf(it).setName(name)
          shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED)
        }
      }.toSet()
    )
    val scenario = V2bRoutes.open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
    compose.onNodeWithText("Connectivity").performClick()
    compose.waitForIdle()
    var next: Intent? = null
    scenario.onActivity { activity ->
      activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<ConnectivitySettingsFragment>().single()
        .findPreference<Preference>("pref_bluetooth")!!.performClick()
      next = shadowOf(activity).nextStartedActivity
    }
    // The row opens Bluetooth in the settings host, as every legacy row does.
    val bluetooth = SettingsScreens.open(next!!)
    for ((address, name) in names) {
      // Row keys are ignore_bonded_ plus the address, so Buds is looked up as
      // ignore_bonded_00:11:22:33:44:55.
      val row = SettingsScreens.pref(bluetooth, BluetoothGeneralSettingsFragment::class.java, "ignore_bonded_$address")
      assertEquals(name, row.title)
    }
  }
}
