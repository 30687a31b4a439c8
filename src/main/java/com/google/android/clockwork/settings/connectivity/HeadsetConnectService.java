/*
 * Connects a Bluetooth device named in the start intent over the headset profile, one intent at a
 * time on a background thread. onCreate builds a HeadsetProfile, registers this service as its
 * state listener and connects it to the adapter. The first onProfileStateChanged releases a
 * one-count latch. onHandleIntent waits on that latch, stops any discovery and asks the profile to
 * connect the device, and onDestroy releases the profile.
 */
package com.google.android.clockwork.settings.connectivity;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;

import com.google.android.clockwork.settings.common.LogUtils;

import java.util.concurrent.CountDownLatch;

public class HeadsetConnectService extends IntentService
        implements BtProfile.ProfileStateChangeListener {
    public BluetoothAdapter mBluetoothAdapter;
    public HeadsetProfile mHeadsetProfile;
    /**
     * Count of one: the first profile state callback opens it for good, and later callbacks leave
     * it at zero.
     */
    public final CountDownLatch mProfileInitializedCountDownLatch = new CountDownLatch(1);

    public HeadsetConnectService() {
        super("HeadsetConnectService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        LogUtils.logDebug("HeadsetConnectService", "onCreate()");
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        HeadsetProfile headsetProfile =
                new HeadsetProfile(this, this.mBluetoothAdapter, 1);
        this.mHeadsetProfile = headsetProfile;
        headsetProfile.mProfileStateChangeListener = this;
        headsetProfile.connectToAdapter();
    }

    @Override
    public final void onDestroy() {
        LogUtils.logDebug("HeadsetConnectService", "onDestroy()");
        // The profile is released before the service itself is torn down.
        this.mHeadsetProfile.release();
        super.onDestroy();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        BluetoothDevice bluetoothDevice =
                (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
        try {
            // Wait until the headset profile proxy is available.
            this.mProfileInitializedCountDownLatch.await();
            // An active scan is stopped first because discovery slows connection attempts.
            if (this.mBluetoothAdapter.isDiscovering()) {
                this.mBluetoothAdapter.cancelDiscovery();
            }
            LogUtils.logDebug(
                    "HeadsetConnectService",
                    "Conneting device=[%s|%s]",
                    bluetoothDevice.getName(),
                    bluetoothDevice.getAddress());
            // A false return is only logged; the service does not retry.
            if (!this.mHeadsetProfile.connectToDevice(bluetoothDevice)) {
                Log.e(
                        "HeadsetConnectService",
                        "Failed to connect to the Bluetooth device "
                                + bluetoothDevice.getName());
            }
        } catch (InterruptedException e) {
            // Interruption is logged and the intent is dropped without a connection attempt.
            Log.e(
                    "HeadsetConnectService",
                    "Interrupted before connecting to the Bluetooth device "
                            + bluetoothDevice.getName());
        }
    }

    @Override
    public final void onProfileStateChanged() {
        this.mProfileInitializedCountDownLatch.countDown();
    }
}
