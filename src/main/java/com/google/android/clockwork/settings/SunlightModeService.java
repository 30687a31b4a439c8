/*
 * Handles the toggle-sunlight-mode action on the IntentService worker thread by asking
 * PowerManager to boost screen brightness; any other action is ignored.
 */
package com.google.android.clockwork.settings;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;

/**
 * Service launched to toggle sunlight mode by boosting the screen brightness.
 */
public class SunlightModeService extends IntentService {
    private PowerManager mPowerManager;

    public SunlightModeService() {
        super("SunlightModeService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once in onCreate, before any intent is handled, so onHandleIntent can use it
        // directly.
        mPowerManager = (PowerManager) getApplicationContext().getSystemService(
                Context.POWER_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if ("com.google.android.clockwork.settings.TOGGLE_SUNLIGHT_MODE".equals(intent.getAction())) {
            // The current uptime is passed as the event time of the boost request.
            mPowerManager.boostScreenBrightness(SystemClock.uptimeMillis());
        }
    }
}
