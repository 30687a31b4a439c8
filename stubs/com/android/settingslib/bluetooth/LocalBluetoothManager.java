// Stand-in for settingslib's bluetooth.LocalBluetoothManager (not served by any registry): the
// process's bluetooth state for settings, holding the cached devices and the profile manager.
package com.android.settingslib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class LocalBluetoothManager {
    private static LocalBluetoothManager sInstance;
    /** The application sInstance belongs to; a new application (process) gets a new one. */
    private static Context sApplication;

    public final CachedBluetoothDeviceManager mCachedDeviceManager;
    private final LocalBluetoothProfileManager mProfileManager;

    private LocalBluetoothManager(Context context, BluetoothAdapter adapter) {
        mProfileManager = new LocalBluetoothProfileManager(context, adapter);
        mCachedDeviceManager = new CachedBluetoothDeviceManager(mProfileManager);
        mCachedDeviceManager.readPairedDevices(adapter);
    }

    /** The process's instance, or null on a device without bluetooth. */
    public static synchronized LocalBluetoothManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (sInstance == null || application != sApplication) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return null;
            }
            sInstance = new LocalBluetoothManager(application, adapter);
            sApplication = application;
        }
        return sInstance;
    }

    public CachedBluetoothDeviceManager getCachedDeviceManager() {
        return mCachedDeviceManager;
    }

    public LocalBluetoothProfileManager getProfileManager() {
        return mProfileManager;
    }
}
