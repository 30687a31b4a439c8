package com.google.android.clockwork.settings.ingestion

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.health.tracking.HealthTracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The GATT services the sensor service reads health data from, for telling health devices apart. */
class SupportedGattServices(private val context: Context) {
    fun getSupportedGattServices(callback: SupportedGattServicesCallback) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val result = HealthTracking.getConnectedDevicesSettingsClient(context)
                .execute { GetSupportedGattServicesTransaction().getConfig(it) }
            val services = (result as? EsmTransactionResult.Success)?.value ?: emptyList()
            Handler(Looper.getMainLooper()).post { callback.onSupportedGattServicesLoaded(services) }
        }
    }
}
