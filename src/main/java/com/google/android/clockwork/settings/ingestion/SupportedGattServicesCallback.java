/*
 * Callback interface that receives a list of supported GATT services.
 */
package com.google.android.clockwork.settings.ingestion;

import java.util.List;

public interface SupportedGattServicesCallback {
    void onSupportedGattServicesLoaded(List list);
}
