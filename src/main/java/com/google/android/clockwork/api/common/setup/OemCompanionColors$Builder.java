/*
 * Builder that accumulates values in a wearable DataMap; its string form is the map's string form.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.android.gms.wearable.DataMap;

public final class OemCompanionColors$Builder implements OemCompanionColorsOrBuilder {
    public final DataMap dataMap = new DataMap();

    private OemCompanionColors$Builder() {
    }

    @Override
    public final String toString() {
        return this.dataMap.toString();
    }
}
