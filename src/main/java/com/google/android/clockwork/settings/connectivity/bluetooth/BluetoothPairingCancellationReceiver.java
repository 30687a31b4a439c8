/*
 * Watches pairing-cancel and bond-state broadcasts for a pairing activity. When either broadcast
 * signals that the pairing ended without a bond, it runs the cancel callback and then finishes
 * that activity. Nothing is received until register is called; the receiver is registered on the
 * activity itself.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Closes a pairing screen when the pairing is cancelled elsewhere or the bond ends without being
 * made; the listener hears it first.
 */
public class BluetoothPairingCancellationReceiver extends BroadcastReceiver {
    public final Activity mPairingUserInputActivity;
    public final Runnable mOnCancelled;

    public BluetoothPairingCancellationReceiver(Activity pairingUserInputActivity, Runnable onCancelled) {
        mPairingUserInputActivity = pairingUserInputActivity;
        mOnCancelled = onCancelled;
    }

    public void register() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_CANCEL);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Exported so that Bluetooth broadcasts sent by the system can reach it.
        mPairingUserInputActivity.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents are not checked against any particular device. A bond-state intent with no state
        // extra defaults to ERROR, which is not BOND_NONE, so it is ignored.
        if (BluetoothDevice.ACTION_PAIRING_CANCEL.equals(intent.getAction())
                || intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                        == BluetoothDevice.BOND_NONE) {
            // The callback runs while the activity is still open, before finish is called.
            mOnCancelled.run();
            mPairingUserInputActivity.finish();
        }
    }
}
