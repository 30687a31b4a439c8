/*
 * Builder that collects report fields in a DataMap; build copies every entry into a fresh map
 * owned by a new payload, so keys put into the builder afterwards do not reach payloads already
 * built.
 */
package com.google.android.clockwork.api.common.wifi;

import com.google.android.gms.wearable.DataMap;

public final class WifiReportSettingResultPayload$Builder implements WifiReportSettingResultPayloadOrBuilder {
    public final DataMap dataMap = new DataMap();

    /**
     * The only public way in: the int argument is ignored and the call just delegates to the
     * private constructor.
     */
    public WifiReportSettingResultPayload$Builder(int i) {
        this();
    }

    private WifiReportSettingResultPayload$Builder() {
    }

    public final WifiReportSettingResultPayload build() {
        // A new map is attached before copying, so the built payload never shares the builder's
        // map object.
        WifiReportSettingResultPayload wifiReportSettingResultPayload = new WifiReportSettingResultPayload();
        wifiReportSettingResultPayload.dataMap = new DataMap();
        if (this.dataMap != null) {
            wifiReportSettingResultPayload.dataMap.putAll(this.dataMap);
        }
        return wifiReportSettingResultPayload;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.dataMap.toString();
    }
}
