/*
 * A preference row for one paired adb device: refresh copies the device name into the title and
 * shows the connected summary only while the device reports connected, otherwise an empty summary.
 */
package com.google.android.clockwork.settings.developer;

import android.content.Context;
import android.debug.PairDevice;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

public class AdbWearPairedDevicePreference extends WearPreference {

    /**
     * Set by the caller before refresh; while it is null, refresh leaves the title and summary
     * untouched.
     */
    public PairDevice mPairedDevice;

    public final void refresh() {
        if (mPairedDevice != null) {
            setTitle(mPairedDevice.name);
            setSummary(mPairedDevice.connected ?
                    getContext().getText(R.string.adb_wireless_device_connected_summary) : "");
        }
    }

    public AdbWearPairedDevicePreference(Context context) {
        super(context);
    }
}
