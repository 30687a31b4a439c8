/*
 * Shows a Bluetooth pairing key for the user to accept. The title shows the key from the launching
 * intent, the subtitle names the device, and confirming finishes with RESULT_OK. A receiver built
 * with this activity in onCreate is registered only while the activity is in the foreground.
 */
package com.google.android.clockwork.settings;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.apps.wearable.settings.R;

/**
 * This activity allows users to confirm a bluetooth pairing key.
 */
public class BluetoothConfirmPinActivity extends ConfirmationActivity {

    private BluetoothPairingCancellationReceiver mCancellationReceiver;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCancellationReceiver = new BluetoothPairingCancellationReceiver(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the two calls stay paired across every
        // pause and resume.
        mCancellationReceiver.register();
    }

    @Override protected void onPause() {
        mCancellationReceiver.unregister();
        super.onPause();
    }

    @Override public void onConfirm(View view) {
        setResult(RESULT_OK);
        finish();
    }

    @Override public String getConfirmationTitle() {
        // Display a confirmation message, e.g., 123456
        String pairingKey = getIntent().getExtras().getString("pairing_key");
        return getString(R.string.bluetooth_pairing_key, pairingKey);
    }

    @Override protected String getConfirmationSubtitle() {
        // Display a pairing request with the identified device, falling back to its address
        BluetoothDevice device =
                (BluetoothDevice) getIntent().getExtras().getParcelable(BluetoothDevice.EXTRA_DEVICE);
        String name = device.getName();
        if (TextUtils.isEmpty(name)) {
            name = device.getAddress();
        }
        return getString(R.string.bluetooth_device_question, name);
    }
}
