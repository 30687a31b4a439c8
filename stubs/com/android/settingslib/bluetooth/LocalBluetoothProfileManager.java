// Stand-in for settingslib's bluetooth.LocalBluetoothProfileManager (not served by any registry):
// the watch's A2DP, headset and LE Audio profiles; listeners hear when a profile's platform proxy
// connects or disconnects.
package com.android.settingslib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds just A2DP, headset and LE Audio, each created in the constructor; settingslib's manager
 * holds more profiles and adds each one only when the local adapter supports it.
 */
public class LocalBluetoothProfileManager {
    private final List<ServiceListener> mServiceListeners = new CopyOnWriteArrayList<>();
    private final A2dpProfile mA2dpProfile;
    private final HeadsetProfile mHeadsetProfile;
    private final LeAudioProfile mLeAudioProfile;

    LocalBluetoothProfileManager(Context context, BluetoothAdapter adapter) {
        mA2dpProfile = new A2dpProfile(context, adapter, this);
        mHeadsetProfile = new HeadsetProfile(context, adapter, this);
        mLeAudioProfile = new LeAudioProfile(context, adapter, this);
    }

    public A2dpProfile getA2dpProfile() {
        return mA2dpProfile;
    }

    public HeadsetProfile getHeadsetProfile() {
        return mHeadsetProfile;
    }

    public LeAudioProfile getLeAudioProfile() {
        return mLeAudioProfile;
    }

    List<LocalBluetoothProfile> getProfiles() {
        return List.of(mA2dpProfile, mHeadsetProfile, mLeAudioProfile);
    }

    public void addServiceListener(ServiceListener listener) {
        mServiceListeners.add(listener);
    }

    public void removeServiceListener(ServiceListener listener) {
        mServiceListeners.remove(listener);
    }

    void callServiceConnectedListeners() {
        for (ServiceListener listener : mServiceListeners) {
            listener.onServiceConnected();
        }
    }

    void callServiceDisconnectedListeners() {
        for (ServiceListener listener : mServiceListeners) {
            listener.onServiceDisconnected();
        }
    }

    /** Hears a profile proxy connect or disconnect. */
    public interface ServiceListener {
        void onServiceConnected();

        void onServiceDisconnected();
    }
}
