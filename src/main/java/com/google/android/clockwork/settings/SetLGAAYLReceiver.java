/*
 * On any broadcast it ignores the intent, sets the partner setting use_location_for_services to 1,
 * and writes an empty string to the secure setting locationPackagePrefixBlacklist.
 */
package com.google.android.clockwork.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gsf.GoogleSettingsContract;

/**
 * Enables use of location for services and clears the location package prefix blacklist.
 */
public class SetLGAAYLReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent unused) {
        setLGAAYL(context);
        // Clear the location package prefix blacklist
        Settings.Secure.putString(context.getContentResolver(),
            "locationPackagePrefixBlacklist", "");
    }

    /**
     * The value is written through GoogleSettingsContract.Partner, not Settings.Secure.
     */
    private void setLGAAYL(Context context) {
        GoogleSettingsContract.Partner.putInt(context.getContentResolver(),
            "use_location_for_services", 1);
    }
}
