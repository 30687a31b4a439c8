package com.google.android.clockwork.settings.ingestion

import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.zzjdj
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the sensors saved on the sensor service, keeps them in [SensorsListData] and hands them to
 * a callback on the main thread (an empty list when the service can't be reached).
 */
class SensorsList {
    @JvmField var coroutineScope: CoroutineScope? = null
    @JvmField var settingsClient: zzjdj? = null

    fun getSensorData(callback: SensorListCallback) {
        coroutineScope!!.launch {
            val result = settingsClient!!.execute(SensorsListTransaction().getConfig())
            val sensors = (result as? EsmTransactionResult.Success)?.value ?: emptyList()
            sensors.forEach { SensorsListData.addSensor(it) }
            Handler(Looper.getMainLooper()).post { callback.onListUpdated(sensors) }
        }
    }
}
