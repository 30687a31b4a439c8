/*
 * Confirmation dialog that flips the global airplane-mode flag. Its title names the action
 * opposite to the current state.
 */
package com.google.android.clockwork.settings;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.android.apps.wearable.settings.R;

/**
 * Displays a dialog allowing to turn airplane mode off or on.
 */
public class AirplaneModeDialog extends ConfirmationActivity {

    private boolean isAirplaneModeOn() {
        return Settings.Global.getInt(getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    @Override public String getConfirmationTitle() {
        return getString(isAirplaneModeOn() ?
                R.string.disable_airplane_mode : R.string.enable_airplane_mode);
    }

    @Override public void onConfirm(View view) {
        // The flag is read again here, so confirming flips whatever the state is now. It then
        // broadcasts the change with "state" true when airplane mode was turned on, and returns
        // result 1.
        int newMode = isAirplaneModeOn() ? 0 : 1;
        Settings.Global.putInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, newMode);
        Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intent.putExtra("state", newMode != 0);
        sendBroadcast(intent);
        setResult(1);
        finish();
    }
}
