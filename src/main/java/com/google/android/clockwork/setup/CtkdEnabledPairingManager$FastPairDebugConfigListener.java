/*
 * Receives intents that set or clear debug Fast Pair parameters for the owning manager and chooses
 * the case by action string. The clear action, a set action with a model ID extra, and a set
 * action with a device type extra all end the same way. A set action with neither extra, or any
 * other action, returns without effect. The model ID is checked first, so an intent carrying both
 * extras never reaches the device type check.
 */
package com.google.android.clockwork.setup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.clockwork.common.logging.LogUtil;

/**
 * Watches for intents that set or clear debug Fast Pair configurations.
 */
 class CtkdEnabledPairingManager$FastPairDebugConfigListener extends BroadcastReceiver {
    public final CtkdEnabledPairingManager manager;

    public CtkdEnabledPairingManager$FastPairDebugConfigListener(CtkdEnabledPairingManager manager) {
        this.manager = manager;
    }

    public void onReceive(Context context, Intent intent) {
        LogUtil.logDOrNotUser("CtkdPairingManager", "FastPairDebugConfigListener: received " + intent);
        String action = intent.getAction();
        if (action.equals("ACTION_CLEAR_DEBUG_FP_PARAMS")) {
            // Every handled action ends in a NullPointerException.
            throw null;
        }
        if (!action.equals("ACTION_SET_DEBUG_FP_PARAMS")) {
            return;
        }
        String customDebugFastPairDeviceName = intent.getStringExtra("EXTRA_MODEL_ID");
        if (customDebugFastPairDeviceName != null) {
            LogUtil.logDOrNotUser("CtkdPairingManager", "CustomFpConfigListener: found model ID: " + customDebugFastPairDeviceName);
            throw null;
        }
        // hasExtra is checked first because getIntExtra's default of 0 cannot tell a missing
        // device type from an explicit 0.
        if (!intent.hasExtra("EXTRA_DEVICE_TYPE")) {
            return;
        }
        int fastPairDeviceType = intent.getIntExtra("EXTRA_DEVICE_TYPE", 0);
        LogUtil.logDOrNotUser("CtkdPairingManager", "CustomFpConfigListener: found device type: " + fastPairDeviceType);
        throw null;
    }
}
