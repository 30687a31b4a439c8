/*
 * Builder for an access point that keeps its fields in a DataMap starting empty; toString shows
 * that map, and only code inside the class can create it.
 */
package com.google.android.clockwork.api.common.wifi;

import com.google.android.gms.wearable.DataMap;

public final class WiFiAccessPoint$Builder implements WiFiAccessPointOrBuilder {
    public final DataMap dataMap = new DataMap();

    private WiFiAccessPoint$Builder() {
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.dataMap.toString();
    }
}
