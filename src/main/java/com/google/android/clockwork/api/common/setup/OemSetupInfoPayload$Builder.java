/*
 * Builder that accumulates values in a wearable DataMap; its string form is the map's string form.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.android.gms.wearable.DataMap;

public final class OemSetupInfoPayload$Builder implements OemSetupInfoPayloadOrBuilder {
    public final DataMap dataMap = new DataMap();

    private OemSetupInfoPayload$Builder() {
    }

    @Override
    public final String toString() {
        return this.dataMap.toString();
    }
}
