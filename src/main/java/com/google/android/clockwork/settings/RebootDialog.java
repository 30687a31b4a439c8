/*
 * Confirmation screen that reboots the device through the power service binder with reason
 * "user_request" and no system confirmation, and skips the reboot during monkey runs.
 */
package com.google.android.clockwork.settings;

import android.app.ActivityManager;
import android.os.IPowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.view.View;

import com.google.android.apps.wearable.settings.R;

/**
 * Prompts the user to reboot the device.
 */
public class RebootDialog extends ConfirmationActivity {
    @Override
    public void onConfirm(View v) {
        if (!ActivityManager.isUserAMonkey()) {
            IPowerManager pm =
                    IPowerManager.Stub.asInterface(ServiceManager.getService("power"));
            try {
                pm.reboot(false /* confirm */, "user_request", false);
            } catch (RemoteException re) {
                //ignore
            }
        }
        // The activity finishes on every path: a monkey run, a failed remote call, or a reboot
        // call that returns.
        finish();
    }

    @Override
    public String getConfirmationTitle() {
        return getString(R.string.action_reboot);
    }
}
