/*
 * Builder for the start-updates payload that holds its fields in a DataMap starting empty;
 * toString prints that map, and only code inside the class can construct it.
 */
package com.google.android.clockwork.api.common.wifi;

import com.google.android.gms.wearable.DataMap;

public final class StartWiFiUpdatesRPCPayload$Builder implements StartWiFiUpdatesRPCPayloadOrBuilder {
    public final DataMap dataMap = new DataMap();

    private StartWiFiUpdatesRPCPayload$Builder() {
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.dataMap.toString();
    }
}
