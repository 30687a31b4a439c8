/*
 * Callback interface that receives an updated list of external sensors.
 */
package com.google.android.clockwork.settings.ingestion;

import java.util.List;

public interface SensorListCallback {
    void onListUpdated(List<ExternalSensor> list);
}
