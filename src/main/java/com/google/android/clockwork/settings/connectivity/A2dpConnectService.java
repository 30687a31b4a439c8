/*
 * Connects the A2DP Bluetooth profile to the device carried in each intent. onCreate builds an
 * A2dpProfile, registers this service as its state listener and connects it to the adapter. Each
 * intent's worker thread waits on a one-count latch until the first profile state callback opens
 * it, then cancels any discovery scan and asks the profile to connect. onDestroy releases the
 * profile.
 */
package com.google.android.clockwork.settings.connectivity;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.util.Log;

import com.google.android.clockwork.settings.common.LogUtils;

import java.util.concurrent.CountDownLatch;

/**
 * Connects the A2DP profile to the device in each intent's EXTRA_DEVICE. Intents are handled
 * one at a time on the IntentService worker thread.
 */
public class A2dpConnectService extends IntentService
        implements BtProfile.ProfileStateChangeListener {
    public BluetoothAdapter mBluetoothAdapter;
    public A2dpProfile mA2dpProfile;
    /**
     * Starts at one, so the first state callback opens it for good; later countDown calls leave it
     * at zero, and every intent after that passes await at once.
     */
    public final CountDownLatch mProfileInitializedCountDownLatch = new CountDownLatch(1);

    public A2dpConnectService() {
        super("A2dpConnectService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        LogUtils.logDebug("A2dpConnectService", "onCreate()");
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        A2dpProfile a2dpProfile =
                new A2dpProfile(this, this.mBluetoothAdapter, BluetoothProfile.A2DP);
        this.mA2dpProfile = a2dpProfile;
        // Set before connectToAdapter, so a state change reported once the adapter connection
        // starts reaches this service and opens the latch.
        a2dpProfile.mProfileStateChangeListener = this;
        a2dpProfile.connectToAdapter();
    }

    @Override
    public final void onDestroy() {
        LogUtils.logDebug("A2dpConnectService", "onDestroy()");
        // Releases the profile made in onCreate, before the base class tears the service down.
        this.mA2dpProfile.release();
        super.onDestroy();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        BluetoothDevice bluetoothDevice =
                (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
        try {
            // Wait until the A2DP profile proxy is available.
            this.mProfileInitializedCountDownLatch.await();
            // A running discovery scan is stopped first, because it slows connection attempts.
            if (this.mBluetoothAdapter.isDiscovering()) {
                this.mBluetoothAdapter.cancelDiscovery();
            }
            LogUtils.logDebug(
                    "A2dpConnectService",
                    "Conneting device=[%s|%s]",
                    bluetoothDevice.getName(),
                    bluetoothDevice.getAddress());
            // A false result is only logged; the intent is not retried.
            if (!this.mA2dpProfile.connectToDevice(bluetoothDevice)) {
                Log.e(
                        "A2dpConnectService",
                        "Failed to connect to the Bluetooth device "
                                + bluetoothDevice.getName());
            }
        } catch (InterruptedException e) {
            // An interrupt during the wait drops this intent without any connection attempt.
            Log.e(
                    "A2dpConnectService",
                    "Interrupted before connecting to the Bluetooth device "
                            + bluetoothDevice.getName());
        }
    }

    @Override
    public final void onProfileStateChanged() {
        // Opens the latch that onHandleIntent waits on.
        this.mProfileInitializedCountDownLatch.countDown();
    }
}
