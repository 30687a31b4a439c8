/*
 * Adapts the platform DeviceConfig properties-changed listener interface. Its equals rejects null
 * and any object whose runtime class is not exactly this class.
 */
package com.google.android.clockwork.deviceconfig;

import android.provider.DeviceConfig;

class WearDeviceConfigImpl$PropertiesChangedListenerAdapter implements DeviceConfig.OnPropertiesChangedListener {
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Uses exact class comparison rather than instanceof, so an instance of a subclass is
        // never considered equal.
        if (obj.getClass() == WearDeviceConfigImpl$PropertiesChangedListenerAdapter.class) {
            WearDeviceConfigImpl$PropertiesChangedListenerAdapter adapter = (WearDeviceConfigImpl$PropertiesChangedListenerAdapter) obj;
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override // android.provider.DeviceConfig.OnPropertiesChangedListener
    public final void onPropertiesChanged(DeviceConfig.Properties properties) {
        properties.getNamespace();
        throw null;
    }
}
