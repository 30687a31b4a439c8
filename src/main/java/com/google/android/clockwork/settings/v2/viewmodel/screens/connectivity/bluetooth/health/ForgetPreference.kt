/*
 * Builds a settings button that asks for confirmation, naming the sensor, then deletes the sensor
 * at a given Bluetooth address and navigates back. The companion factory takes the address,
 * coroutine scope and navigator from the PreferenceContext. It also injects a lambda that resolves
 * an IngestionDevice through GattClientMap. The sensor name is read once at construction, and
 * deletion runs in the injected scope only after the user confirms.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.ingestion.ExternalSensor
import com.google.android.clockwork.settings.ingestion.GattClientMap
import com.google.android.clockwork.settings.ingestion.IngestionDevice
import com.google.android.clockwork.settings.ingestion.SensorsListData
import com.google.android.clockwork.settings.v2.ui.navigation.macAddressOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import kotlinx.coroutines.launch

class ForgetPreference(
    private val address: String,
    private val scope: CoroutineScope,
    private val goBack: () -> Unit,
    private val ingestionDevice: (String) -> IngestionDevice,
) : ButtonPreference() {

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val app = context.application
            val macAddress = context.screenArguments.macAddressOrThrow()
            val scope = context.coroutineScope
            // Device resolution is passed as a lambda, so GattClientMap is only consulted when the
            // user confirms, not when the preference is built.
            return ForgetPreference(
                address = macAddress,
                scope = scope,
                goBack = { context.navigator.navigateBack() },
                ingestionDevice = { macAddress -> GattClientMap.provideIngestionDevice(app, macAddress) }
            )
        }
    }

    /**
     * Evaluated once when the preference is created, so later changes to the sensor list do not
     * update the dialog; a null result leads to the "Unknown Name" fallback below.
     */
    private val sensorDevice: ExternalSensor? = SensorsListData.getSensorData(address)

    override val key = PrefKeys.FORGET_PREFERENCE.key

    override val initialState =
        ButtonItemAdapter.ButtonUiState(
            title =
                StringResourceProvider.FromResource(
                    R.string.pref_forget
                ),
            icon = IconProvider.FromResource(R.drawable.ic_hd_forget)
        )

    override val clickBehavior =
        ButtonClickBehavior.ShowConfirmationDialog().apply {
            // The dialog title formats pref_forget_name with the sensor name as its single
            // argument, using "Unknown Name" when no sensor data was found for the address.
            adapter =
                ConfirmationDialogAdapter(
                    "FORGET_PREFERENCE",
                        StringResourceProvider.FromResource(
                            R.string.pref_forget_name,
                            listOf(
                                sensorDevice?.name ?: "Unknown Name"
                            )
                        ),
                    StringResourceProvider.FromString("")
                )
            // Only runs when the user accepts the dialog; the log line records the address before
            // deletion starts.
            confirmAction = {
                Log.d("ForgetPreference", "Forget Device $address")
                scope.launch{
                    // Deletion and navigation share one coroutine, so goBack runs only after
                    // deleteSensor returns; if deleteSensor throws, the screen stays open.
                    ingestionDevice(address).gattClientFlows.deleteSensor()
                    goBack()
                }
            }
        }
}
