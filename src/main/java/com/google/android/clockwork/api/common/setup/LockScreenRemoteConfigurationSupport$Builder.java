/*
 * Builder that accumulates values in a wearable DataMap; its string form is the map's string form.
 */
package com.google.android.clockwork.api.common.setup;

import com.google.android.gms.wearable.DataMap;

public final class LockScreenRemoteConfigurationSupport$Builder implements LockScreenRemoteConfigurationSupportOrBuilder {
    public final DataMap dataMap = new DataMap();

    /**
     * Private, so instances can only be created inside this class.
     */
    private LockScreenRemoteConfigurationSupport$Builder() {
    }

    @Override
    public final String toString() {
        return this.dataMap.toString();
    }
}
