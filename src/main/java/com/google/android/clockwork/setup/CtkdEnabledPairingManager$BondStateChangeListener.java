/*
 * Holds two broadcast receivers that move the owning manager's pairing flow forward: one handles
 * system pairing requests and bond state changes, the other handles A2A pairing and A2A result
 * intents. When a device bonds and the companion OS value is not 1, pairing finishes at once. When
 * the value is 1, the device is recorded as waiting for A2A. After that, an A2A success result or
 * the companion connection callback calls finishedPairing. Listener callbacks are delivered only
 * while the manager reports it is running and has a listener. All state is read and written
 * through the manager reference, and the waiting device is stored in a volatile field whose first
 * assignment is synchronized.
 */
package com.google.android.clockwork.setup;

import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.settings.utils.A2AHelper;

class CtkdEnabledPairingManager$BondStateChangeListener {
    private static final String TAG = "CtkdPairingManager";

    /**
     * Receiver for the A2A pairing and A2A result actions; it acts only while a device is waiting
     * for A2A with companion OS value 1.
     */
    final BroadcastReceiver mA2ABroadcastReceiver;

    /**
     * Receiver for ACTION_PAIRING_REQUEST and ACTION_BOND_STATE_CHANGED; any other action is only
     * logged.
     */
    final BroadcastReceiver mBondStateChangeBroadcastReceiver;

    /**
     * This is the device waiting for an A2A notification.
     */
    public volatile BluetoothDevice mDeviceWaitingForA2A;

    /**
     * Same manager whose receivers, capabilities, GATT server and RFCOMM server these callbacks
     * read and update.
     */
    public final CtkdEnabledPairingManager manager;

    public CtkdEnabledPairingManager$BondStateChangeListener(CtkdEnabledPairingManager manager) {
        this.manager = manager;
        mA2ABroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Drops intents that arrive before any device is recorded or for other companion
                // OS values, so A2A handling only follows a bonding (or capabilities update) for
                // OS value 1.
                if (manager.mCompanionPairingCapabilities.companionOs != 1
                    || mDeviceWaitingForA2A == null) {
                    LogUtil.logE(TAG, "Does not need A2A but received intent.");
                    return;
                }
                String action = intent.getAction();
                if ("com.google.android.clockwork.A2APairing".equals(action)) {
                    LogUtil.logDOrNotUser(TAG, "A2A pairing");
                    Log.i("A2AHelper", "send accept");
                    try {
                        // The accept PendingIntent comes from the "accept" extra and is sent when
                        // present; a cancelled one is ignored, and the listener is still notified
                        // below.
                        PendingIntent accept = intent.getParcelableExtra("accept");
                        if (accept != null) {
                            accept.send();
                        }
                    } catch (PendingIntent.CanceledException e) {
                        // A cancelled accept intent is ignored.
                    }
                    PairingInterface$Listener localListener = manager.mListener;
                    if (localListener != null && manager.isRunning()) {
                        // Reads the volatile field once into a local so the null check and getName
                        // use the same device.
                        BluetoothDevice waitingDevice = mDeviceWaitingForA2A;
                        String deviceName = waitingDevice == null ? null : waitingDevice.getName();
                        if (TextUtils.isEmpty(deviceName)) {
                            int companionOs = manager.mCompanionPairingCapabilities.companionOs;
                        }
                        // Decodes the six 5-bit characters of the verification code; they are not used further.
                        String code = intent.getStringExtra("code");
                        byte[] codeBytes = null;
                        if (code != null) {
                            try {
                                // A malformed Base64 string is logged and leaves codeBytes null,
                                // which skips the loop below.
                                codeBytes = Base64.decode(code, Base64.DEFAULT);
                            } catch (IllegalArgumentException e) {
                                LogUtil.logE(TAG, "Invalid A2A verification code.");
                            }
                        }
                        // Six 5-bit characters need 30 bits, so bits 0..29 lie in bytes 0..4; the
                        // last character reads bytes 3 and 4, hence the minimum length of 5.
                        if (codeBytes != null && codeBytes.length >= 5) {
                            for (int i = 0; i < 6; i++) {
                                int startBit = i * 5;
                                int endBit = (i + 1) * 5;
                                int startByte = startBit / 8;
                                int endByte = endBit / 8;
                                int endBitInByte = endBit % 8;
                                int twoBytes = codeBytes[startByte] << 8 | codeBytes[startByte + 1];
                                // Worked example for i = 1: bits 5..9, startByte 0, endByte 1,
                                // endBitInByte 2, shift 8 - 2 = 6, so (b0b1 >>> 6) & 0x1f takes
                                // bits 5..9 counted from the top. For i = 0: endByte 0, shift 16 -
                                // 5 = 11, giving bits 0..4.
                                int shift = startByte == endByte ? 16 - endBitInByte : 8 - endBitInByte;
                                char codeChar = A2AHelper.CODE_CHARS[twoBytes >>> shift & 0x1f];
                            }
                        }
                        // Called whether or not the code decoded, once the accept intent has been
                        // handled.
                        localListener.onRegularPairingRequested();
                    }
                } else if ("com.google.android.clockwork.A2AResult".equals(action)) {
                    LogUtil.logDOrNotUser(TAG, "A2A result");
                    // A missing "success" extra counts as false, so only an explicit success
                    // result finishes pairing; a failed result does nothing here.
                    if (intent.getBooleanExtra("success", false)) {
                        finishedPairing();
                    }
                }
            }
        };

        mBondStateChangeBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                LogUtil.logDOrNotUser(TAG,
                        "BondStateChangeListener.onReceive() with action: %s from device %s",
                        action, device != null ? device.getAddress() : null);
                if (!BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                    if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                        LogUtil.logDOrNotUser(TAG, "handleBondStateChanged()");
                        // Missing state extras default to BOND_NONE, so an intent without a bond
                        // state takes the failure path below.
                        final int bondState =
                                intent.getIntExtra(
                                        BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                        final int oldBondState =
                                intent.getIntExtra(
                                        BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
                                        BluetoothDevice.BOND_NONE);
                        LogUtil.logDOrNotUser(TAG, "Bond state with %s changed from %d to %d",
                                device, oldBondState, bondState);

                        if (bondState == BluetoothDevice.BOND_BONDING) {
                            // Bonding has started, so the RFCOMM server is scheduled to stop with
                            // no delay.
                            manager.mFastPairRfcommServer.scheduleStop(0);
                            FastPairLogger.logWithSubTag("FastPairRfcommServer",
                                    "start: mAdapter = %s, mFastPairConfiguration = %s",
                                    new Object[] {null, manager.mFastPairRfcommServer.mFastPairConfiguration});
                            FastPairLogger.logWithSubTag("FastPairRfcommServer",
                                    "Device does not support retroactive flow. Halting start.");
                        } else if (bondState == BluetoothDevice.BOND_BONDED) {
                            // After bonding, the RFCOMM server stays up for
                            // RFCOMM_LIFETIME_AFTER_BOND_MILLIS (60000 ms) before stopping.
                            manager.mFastPairRfcommServer.scheduleStop(
                                    CtkdEnabledPairingManager.RFCOMM_LIFETIME_AFTER_BOND_MILLIS);
                            if (manager.mListener != null && manager.isRunning()) {
                                // Roles 0, 1 and 2 need no action; any other value is only logged.
                                // This check runs only while the manager is running and has a
                                // listener.
                                switch (manager.mCompanionPairingCapabilities.companionBleRole) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        break;
                                    default:
                                        LogUtil.logE(TAG,
                                                "Unsupported Bluetooth role: "
                                                        + manager.mCompanionPairingCapabilities.companionBleRole);
                                }
                            }
                            // Companion OS values other than 1 need no A2A step, so bonding
                            // completes pairing directly; for value 1 the device is recorded and
                            // pairing waits for A2A or the companion connection.
                            if (manager.mCompanionPairingCapabilities.companionOs
                                != 1) {
                                LogUtil.logDOrNotUser(TAG, "BONDED, no need for A2A => DONE.");
                                finishedPairing();
                            } else {
                                setDeviceWaitingForA2A(device);
                                // Update the Pairing Gatt server with the current bond state.
                                if (manager.mPairingServer.mGattServer == null) {
                                    Log.w(
                                            "PairingGattServer",
                                            "Updating the status, but the pairing Gatt server didn't start.");
                                    return;
                                }
                                // -1 marks "no bond value yet" and is treated as 0. Example: -1
                                // with a bonded classic device gives 0 | CLASSIC_BOND_MASK.
                                byte currentValue =
                                        manager.mPairingServer.mCurrentBondValue == -1 ? 0 : manager.mPairingServer.mCurrentBondValue;
                                // The bond state is read from the device, not from the intent, so
                                // a device that has already left BONDED clears its mask bit
                                // instead of setting it.
                                boolean isCurrentDeviceBonded = device.getBondState() == BluetoothDevice.BOND_BONDED;
                                // Only DEVICE_TYPE_CLASSIC uses the classic mask; LE, dual and
                                // unknown types all adjust the BLE mask.
                                int bondMaskToAdjust =
                                        device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC
                                                ? PairingGattServer.CLASSIC_BOND_MASK
                                                : PairingGattServer.BLE_BOND_MASK;
                                manager.mPairingServer.mCurrentBondValue =
                                        isCurrentDeviceBonded
                                                ? (byte) (currentValue | bondMaskToAdjust)
                                                : (byte) (currentValue & ~bondMaskToAdjust);
                                // Always ends in a NullPointerException.
                                throw null;
                            }
                        } else if (bondState == BluetoothDevice.BOND_NONE) {
                            manager.mFastPairRfcommServer.scheduleStop(0);
                            // A missing reason extra reads as -1 and is logged as unknown.
                            Integer bondReason =
                                    intent.getIntExtra(
                                            BluetoothDevice.EXTRA_REASON, -1);
                            switch (bondReason) {
                                case BluetoothDevice.UNBOND_REASON_AUTH_FAILED: {
                                    // Mark the possible earlier pairing in the manufacturer data.
                                    boolean loggable = Log.isLoggable(TAG, Log.WARN);
                                    if (loggable) {
                                        Log.w(TAG, "Previous iOS pairing history possibly detected.");
                                    }
                                    // Sets bit value 2 in the third manufacturer data byte to mark
                                    // the failed authentication.
                                    manager.mWearManufacturerData.mMfrData[2] |= 2;
                                    break;
                                }
                                case -1:
                                    LogUtil.logE(TAG, "handleBondStateChanged() Unknown bonding state reason");
                                    break;
                                default:
                                    break;
                            }
                            // Every transition to BOND_NONE, whatever its reason, reports a
                            // pairing failure when the manager is running with a listener.
                            PairingInterface$Listener localListener = manager.mListener;
                            if (localListener != null && manager.isRunning()) {
                                localListener.onPairingFailure();
                            }
                        } else if (bondState == -1) {
                            // Reached only when the intent carries an explicit -1 state, because a
                            // missing extra already defaulted to BOND_NONE.
                            LogUtil.logE(TAG, "handleBondStateChanged() Unknown bonding state");
                        }
                    }
                } else {
                    LogUtil.logDOrNotUser(TAG, "handlePairingRequest()");
                    final int pairingVariant =
                            intent.getIntExtra(
                                    BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR);

                    if (pairingVariant == BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION
                        || pairingVariant == BluetoothDevice.PAIRING_VARIANT_DISPLAY_PASSKEY
                            || pairingVariant == BluetoothDevice.PAIRING_VARIANT_DISPLAY_PIN
                            || pairingVariant == BluetoothDevice.PAIRING_VARIANT_CONSENT) {
                        // A missing key reads as BluetoothDevice.ERROR, so variants delivered
                        // without a key skip the listener path.
                        final int passkeyConfirmation =
                                intent.getIntExtra(
                                        BluetoothDevice.EXTRA_PAIRING_KEY, BluetoothDevice.ERROR);

                        if (passkeyConfirmation != BluetoothDevice.ERROR) {
                            PairingInterface$Listener localListener = manager.mListener;
                            if (manager.isRunning() && localListener != null) {
                                String deviceName = device != null ? device.getName() : null;
                                if (TextUtils.isEmpty(deviceName)) {
                                    int companionOs = manager.mCompanionPairingCapabilities.companionOs;
                                }
                                String passkey =
                                        String.format("%06d", passkeyConfirmation);
                                localListener.onRegularPairingRequested();
                                // Stops an ordered pairing broadcast from reaching lower-priority
                                // receivers; it runs only after the listener has been told.
                                abortBroadcast();
                            }
                        }
                    }
                    // Consent requests are confirmed automatically, whether or not the manager is
                    // running. This can follow abortBroadcast in the same call when a consent
                    // intent also carried a key.
                    if (device != null && pairingVariant == BluetoothDevice.PAIRING_VARIANT_CONSENT) {
                        LogUtil.logDOrNotUser(
                                TAG,
                                "PAIRING_VARIANT_CONSENT pairing request.");
                        device.setPairingConfirmation(true);
                    }
                }
            }
        };
    }

    /**
     * Called from three places: an A2A success result, bonding with a non-1 companion OS, and the
     * companion connection callback. It notifies completion only while running, then removes the
     * connection callback.
     */
    public final void finishedPairing() {
        LogUtil.logDOrNotUser(TAG, "Paired!");
        // The manager's mBondStateChangeListener holds this same manager, so this is the manager's
        // mStateLock.
        synchronized (manager.mBondStateChangeListener.manager.mStateLock) {
            LogUtil.logDOrNotUser(TAG, "BondStateChangeListener.stop()");
        }

        PairingInterface$Listener localListener = manager.mListener;
        if (localListener != null && manager.isRunning()) {
            localListener.onPairingComplete();
        }

        synchronized (manager.mFastPairDebugConfigListener.manager.mStateLock) { }
        // Removes the callback installed by setDeviceWaitingForA2A so a later connection update
        // does not finish pairing again through it.
        manager.mCompanionConnectionUpdater.setListener(null);
    }

    /**
     * Synchronized so that the bond receiver and the GATT capabilities callback cannot both record
     * a device; later calls are ignored while one is recorded.
     */
    public synchronized void setDeviceWaitingForA2A(BluetoothDevice device) {
        if (mDeviceWaitingForA2A == null) {
            LogUtil.logDOrNotUser(TAG, "setDeviceWaitingForA2A()");
            mDeviceWaitingForA2A = device;
            // Finish pairing once the companion connection is established.
            manager.mCompanionConnectionUpdater.setListener(
                    () -> {
                        LogUtil.logDOrNotUser(TAG, "Companion connection established");
                        finishedPairing();
                    });
        } else {
            LogUtil.logDOrNotUser(TAG, "Ignoring device; A2A already set.");
        }
    }
}
