/*
 * Drives the external health-sensor flow end to end against a fake of the sensor service's binder.
 * The app's bind to ESMServiceConnection.COMPONENT_NAME is answered with FakeSensorService, which
 * reports one saved bike sensor and records the config it is asked to save. The test opens the
 * Bluetooth settings screen with the adapter on and waits for that sensor's row. It then saves a
 * wheel size through the device's GATT client flows and checks both the fake's recorded config and
 * the SensorsListData copy. Each fake reply goes back through the callback binder read from the
 * request parcel, not through the reply parcel.
 */
package com.google.android.clockwork.settings.ingestion

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.google.android.clockwork.settings.SettingsScreens
import com.google.android.clockwork.settings.connectivity.BluetoothGeneralSettingsFragment
import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorConfigParcelable
import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorIdentifierParcelable
import com.google.android.gms.health.tracking.externalsensors.service.api.ExternalSensorParcelable
import com.google.android.gms.health.tracking.externalsensors.service.api.GetSavedSensorsRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HealthSensorsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The health service's external-sensor binder (a Play services app absent here): one saved bike sensor. */
    class FakeSensorService : Binder() {
        var savedConfig: ExternalSensorConfigParcelable? = null

        // Sends a reply by calling the request's callback binder: the parcel carries the callback
        // interface's token for its enforceInterface check, then the payload. It is rewound so
        // reading starts at the token, no reply parcel is asked for, and it is recycled once the
        // call returns.
        private fun answer(callback: IBinder, descriptor: String, write: (Parcel) -> Unit) {
            val data = Parcel.obtain()
            data.writeInterfaceToken("com.google.android.gms.health.tracking.externalsensors.service.api.$descriptor")
            write(data)
            data.setDataPosition(0)
            callback.transact(1, data, null, 0)
            data.recycle()
        }

        // Reads in the order the caller wrote, request object first and then the callback binder;
        // changing that order on either side misaligns the parcel. Unknown codes return false, so
        // Binder treats them as not handled.
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface("com.google.android.gms.health.tracking.externalsensors.service.api.IExternalSensorService")
            when (code) {
                3 -> {
                    data.readTypedObject(GetSavedSensorsRequest.CREATOR)
                    val sensor = ExternalSensorParcelable().apply {
                        // This MAC address is what the test's preference key and its
                        // provideIngestionDevice call use to reach the same sensor.
                        identifier = ExternalSensorIdentifierParcelable().apply { type = 1; macAddress = "00:11:22:33:44:66" }
                        name = "Bike power"
                        typeValue = "cycling_power"
                        supportedFeaturesValueList = listOf("wheel_size", "crank_length")
                    }
                    answer(data.readStrongBinder(), "IGetSensorsCallback") { it.writeTypedList(listOf(sensor)) }
                }
                6 -> {
                    data.readTypedObject(ExternalSensorIdentifierParcelable.CREATOR)
                    savedConfig = data.readTypedObject(ExternalSensorConfigParcelable.CREATOR)
                    answer(data.readStrongBinder(), "ISaveSensorConfigCallback") { it.writeBoolean(true) }
                }
                else -> return false
            }
            // reply is null when the caller asked for no reply parcel, so the no-exception header
            // is written only when one exists.
            reply?.writeNoException()
            return true
        }
    }

    @Test
    fun savedSensorsAreListedAndTheirWheelSizeIsSaved() {
        val service = FakeSensorService()
        shadowOf(app).setComponentNameAndServiceForBindService(ESMServiceConnection.COMPONENT_NAME, service)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
        val activity = SettingsScreens.open(BluetoothGeneralSettingsFragment::class.java,
            Bundle().apply { putInt("android.bluetooth.devicepicker.extra.FILTER_TYPE", 0) })
        val fragment = SettingsScreens.shown(activity, BluetoothGeneralSettingsFragment::class.java)
        val key = "ignore_bonded_00:11:22:33:44:66"
        // Polls up to 500 times with a main-looper idle and a 10 ms sleep, about five seconds; if
        // the row never shows, the !! below throws.
        for (i in 0 until 500) {
            if (fragment.findPreference<androidx.preference.Preference>(key) != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Bike power", fragment.findPreference<androidx.preference.Preference>(key)!!.title.toString())

        val connection = GattClientMap.provideIngestionDevice(app, "00:11:22:33:44:66").gattClientFlows
        val result = runBlocking { connection.saveSensorConfig(ExternalSensorSaveConfig.WheelSize(2100)) }
        // Success(true) carries the boolean the fake wrote to the ISaveSensorConfigCallback.
        assertEquals(EsmTransactionResult.Success(true), result)
        assertEquals(1, service.savedConfig!!.configType)
        assertEquals(2100, service.savedConfig!!.wheelCircumferenceMm)
        assertEquals(2100, SensorsListData.getSensorData("00:11:22:33:44:66")!!.wheelCircumferenceMm)
    }
}
