/*
 * Does the same airplane-mode toggle as the dialog, but without UI. An intent with the custom
 * change action flips the global flag on the worker thread and broadcasts the change. Any other
 * action is ignored.
 */
package com.google.android.clockwork.settings;

import android.app.IntentService;
import android.content.Intent;
import android.provider.Settings;

public class AirplaneModeService extends IntentService {

    public AirplaneModeService() {
        // Names the worker thread, which handles queued intents one at a time.
        super("AirplaneModeService");
    }

    private boolean isAirplaneModeOn() {
        return Settings.Global.getInt(getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if ("com.google.android.clockwork.settings.CHANGE_AIRPLANE_MODE".equals(intent.getAction())) {
            int newMode = isAirplaneModeOn() ? 0 : 1;
            Settings.Global.putInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, newMode);
            Intent i = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            i.putExtra("state", newMode != 0);
            sendBroadcast(i);
        }
    }

}
