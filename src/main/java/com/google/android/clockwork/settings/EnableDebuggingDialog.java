/*
 * Confirmation screen that turns ADB debugging on through AdbUtil when confirmed, skips the change
 * during automated monkey runs, and closes itself either way.
 */
package com.google.android.clockwork.settings;

import android.app.ActivityManager;
import android.view.View;

import com.google.android.apps.wearable.settings.R;

/**
 * Prompts the user to enable ADB debugging.
 */
public class EnableDebuggingDialog extends ConfirmationActivity {
    @Override
    public void onConfirm(View v) {
        if (!ActivityManager.isUserAMonkey()) {
            AdbUtil.setAdbDebugging(this, true);
        }
        finish();
    }

    @Override
    public String getConfirmationTitle() {
        return getString(R.string.adb_debugging_option);
    }
}
