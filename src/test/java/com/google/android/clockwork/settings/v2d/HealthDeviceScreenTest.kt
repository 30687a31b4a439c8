/*
 * Exercises the screen for a saved external health sensor against a fake sensor service that is
 * bound in place of the real one. FakeSensorService answers binder transactions by reading each
 * request parcel and calling back the binder it carries with one fixed sensor. It records the
 * address sent to delete and the config sent to save. Each test first gets the Bluetooth screen to
 * list the bonded sensor, then opens the sensor screen either by its deep link or by tapping the
 * row and relaunching the intent that started. idleUntil polls a condition while running queued
 * main-looper work, which gives the asynchronous replies time to land.
 */
package com.google.android.clockwork.settings.v2d

import android.content.ComponentName
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.clockwork.settings.MainSettingsActivity
import com.google.android.clockwork.settings.ingestion.ESMServiceConnection
import com.google.android.clockwork.settings.SettingsScreens
import com.google.android.clockwork.settings.connectivity.BluetoothGeneralSettingsFragment
import com.google.android.gms.health.tracking.externalsensors.service.api.ConnectAndSaveSensorRequest
import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorConfigParcelable
import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorConnectionStateParcelable
import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorIdentifierParcelable
import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorParcelable
import com.google.android.gms.health.tracking.externalsensors.service.api.GetSavedSensorsRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A saved bike sensor's screen, opened through the health device deep link. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w300dp-h3000dp")
class HealthDeviceScreenTest {
  @get:Rule val compose = createEmptyComposeRule()

  private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
  /**
   * Default address of the fake's saved sensor. Tests that pass their own address look up rows
   * keyed by that address instead.
   */
  private val mac = "00:11:22:33:44:77"

  /**
   * The health service's sensor binder (absent here): one saved bike sensor, which it can connect,
   * configure and delete.
   */
  inner class FakeSensorService(
    private val address: String = mac,
    private val features: List<String> = listOf("wheel_size", "crank_length"),
  ) : Binder() {
    /**
     * Null until a delete transaction arrives. It then holds the requested MAC address, so a test
     * can wait on it and compare it.
     */
    var deleted: String? = null
    /**
     * Last config received by the save transaction, null until one arrives.
     */
    var saved: ExternalSensorConfigParcelable? = null

    /**
     * Makes the callback call. It writes the interface token for descriptor under the service's
     * api package, lets write fill in the payload, and rewinds to position 0 so the receiver reads
     * from the start. It then transacts code 1 with no reply parcel.
     */
    private fun answer(callback: IBinder, descriptor: String, write: (Parcel) -> Unit) {
      val data = Parcel.obtain()
      data.writeInterfaceToken("com.google.android.gms.health.tracking.externalsensors.service.api.$descriptor")
      write(data)
      data.setDataPosition(0)
      callback.transact(1, data, null, 0)
      data.recycle()
    }

    /**
     * Each handled code reads its fields in the order the caller wrote them: typed requests first,
     * then the callback binder. Reading out of order would shift the parcel position and misread
     * the binder.
     */
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
      data.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService")
      when (code) {
        1 -> {
          data.readTypedObject(ConnectAndSaveSensorRequest.CREATOR)
          // Connection answers report state type 3, with the same sensor that the saved list
          // returns.
          val connected = ExternalSensorConnectionStateParcelable().apply { stateType = 3; sensor = sensor() }
          answer(data.readStrongBinder(), "IConnectionCallback") { it.writeTypedObject(connected, 0) }
        }
        3 -> {
          data.readTypedObject(GetSavedSensorsRequest.CREATOR)
          answer(data.readStrongBinder(), "IGetSensorsCallback") { it.writeTypedList(listOf(sensor())) }
        }
        4 -> {
          // The identifier's MAC address is what the forget test compares with its expected
          // address.
          deleted = data.readTypedObject(ExternalSensorIdentifierParcelable.CREATOR)!!.macAddress
          answer(data.readStrongBinder(), "IDeleteSensorCallback") { it.writeBoolean(true) }
        }
        6 -> {
          data.readTypedObject(ExternalSensorIdentifierParcelable.CREATOR)
          // The identifier is read only to move past it. The config that follows it is kept for
          // assertions.
          saved = data.readTypedObject(ExternalSensorConfigParcelable.CREATOR)
          answer(data.readStrongBinder(), "ISaveSensorConfigCallback") { it.writeBoolean(true) }
        }
        else -> return false
      }
      // reply is null when the caller asked for no reply, so writeNoException is written only when
      // one exists.
      reply?.writeNoException()
      return true
    }

    /**
     * Builds a new sensor on each call from the constructor's address and features. The last test
     * drops wheel_size from features and expects the Wheel size row to be disabled.
     */
    private fun sensor() = ExternalSensorParcelable().apply {
      identifier = ExternalSensorIdentifierParcelable().apply { type = 1; macAddress = address }
      name = "Bike power"
      typeValue = "cycling_power"
      supportedFeaturesValueList = features
    }
  }

  /** Opens the Bluetooth screen, served by [service], and waits until it lists the sensor at [address]. */
  private fun listBondedSensor(address: String, service: FakeSensorService): Pair<FragmentActivity, BluetoothGeneralSettingsFragment> {
    // From here on, binding to the ESM service component hands the screen this fake binder.
    shadowOf(context).setComponentNameAndServiceForBindService(ESMServiceConnection.COMPONENT_NAME, service)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
    val bluetooth = SettingsScreens.open(BluetoothGeneralSettingsFragment::class.java,
      Bundle().apply { putInt("android.bluetooth.devicepicker.extra.FILTER_TYPE", 0) })
    val fragment = SettingsScreens.shown(bluetooth, BluetoothGeneralSettingsFragment::class.java)
    // Pumps the looper until a row keyed ignore_bonded_ plus the address exists. With address
    // 00:11:22:33:44:88 the key is ignore_bonded_00:11:22:33:44:88.
    idleUntil { fragment.findPreference<androidx.preference.Preference>("ignore_bonded_$address") != null }
    return bluetooth to fragment
  }

  /** Lists the bonded sensor at [address] under Bluetooth and taps it, which opens its screen. */
  private fun openCyclingSensorScreen(address: String, service: FakeSensorService) {
    val (bluetooth, fragment) = listBondedSensor(address, service)
    // Tapping the sensor row connects it and opens its screen.
    fragment.findPreference<androidx.preference.Preference>("ignore_bonded_$address")!!.performClick()
    var next: Intent? = null
    // The tap starts an activity from the Bluetooth host, and the intent is captured as soon as it
    // is recorded.
    idleUntil { shadowOf(bluetooth).nextStartedActivity?.also { next = it } != null }
    // Relaunched with an explicit MainSettingsActivity component, so the sensor screen opens
    // inside the test.
    ActivityScenario.launch<MainSettingsActivity>(next!!.setComponent(ComponentName(context, MainSettingsActivity::class.java)))
    // Waits up to 5000 ms for the Crank length row, which the fake's sensor lists among its
    // features, before the caller goes on.
    compose.waitUntil(5000) { compose.onAllNodesWithText("Crank length").fetchSemanticsNodes().isNotEmpty() }
  }

  /**
   * Checks before each round, so it returns at once if the condition already holds. After 500
   * rounds of idling plus a 10 ms sleep, about 5 seconds, it returns silently and leaves the
   * failure to the caller's next assertion or !!.
   */
  private fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 500) {
      if (done()) return
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
  }

  @Test
  fun showsTheSavedSensorAndForgetsIt() {
    val service = FakeSensorService()
    // The Bluetooth screen lists the saved sensors; its sensor row opens this screen's deep link.
    listBondedSensor(mac, service)
    // The deep link names the sensor only through its macAddress extra.
    ActivityScenario.launch<MainSettingsActivity>(
      Intent("com.google.android.clockwork.settings.HEALTH_DEVICE_CONFIGURATION")
        .setComponent(ComponentName(context, MainSettingsActivity::class.java))
        .putExtra("macAddress", mac)
    )
    compose.onNodeWithText("Bike power").assertExists()
    // The type value cycling_power is expected to appear as CYCLING POWER. useUnmergedTree finds
    // text that sits inside merged row nodes.
    compose.onNodeWithText("CYCLING POWER", useUnmergedTree = true).assertExists()
    compose.onNodeWithText(mac, useUnmergedTree = true).assertExists()

    compose.onNodeWithText("Forget").performClick()
    compose.onNodeWithText("Forget Bike power?").assertExists()
    // Confirming the dialog sends the delete transaction, after which the fake holds the address.
    compose.onNodeWithContentDescription("Confirm").performClick()
    idleUntil { service.deleted != null }
    assertEquals(mac, service.deleted)
  }

  @Test
  fun connectedCyclingSensorShowsWheelAndCrankRowsAndSavesCrankLength() {
    val address = "00:11:22:33:44:88"
    val service = FakeSensorService(address)
    openCyclingSensorScreen(address, service)
    compose.onNodeWithText("Wheel size").assertIsEnabled()

    compose.onNodeWithText("Crank length").performClick()
    compose.onNodeWithContentDescription("Confirm").performClick()
    idleUntil { service.saved != null }
    // Crank length is stored in half millimetres: 340 half-mm is 170.0 mm, the value the row is
    // then expected to show.
    assertEquals(2, service.saved!!.configType)
    assertEquals(340, service.saved!!.crankLengthHalfMm)
    compose.waitUntil(5000) { compose.onAllNodesWithText("170.0").fetchSemanticsNodes().isNotEmpty() }
  }

  @Test
  fun connectedSensorWithoutWheelSizeKeepsWheelRowDisabled() {
    val address = "00:11:22:33:44:99"
    openCyclingSensorScreen(address, FakeSensorService(address, listOf("crank_length")))
    // With only crank_length among the features, the wheel size row must stay disabled.
    compose.onNodeWithText("Wheel size").assertIsNotEnabled()
  }
}
