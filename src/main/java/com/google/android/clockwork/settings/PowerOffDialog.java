/*
 * Confirmation screen that shuts the device down through the power service binder, with no second
 * system confirmation and without waiting.
 */
package com.google.android.clockwork.settings;

import android.app.ActivityManager;
import android.os.IPowerManager;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.view.View;

import com.google.android.apps.wearable.settings.R;

/**
 * Confirms the user wants to power off.
 */
public class PowerOffDialog extends ConfirmationActivity {
    @Override
    public void onConfirm(View v) {
        // The activity finishes only when shutdown is skipped for a monkey run or the remote call
        // fails; after a successful call it is left open.
        if (!ActivityManager.isUserAMonkey()) {
            IPowerManager pm =
                    IPowerManager.Stub.asInterface(ServiceManager.getService("power"));
            try {
                pm.shutdown(false /* confirm */, PowerManager.SHUTDOWN_USER_REQUESTED, false /* wait */);
            } catch (RemoteException re) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public String getConfirmationTitle() {
        return getString(R.string.action_power_off);
    }
}
