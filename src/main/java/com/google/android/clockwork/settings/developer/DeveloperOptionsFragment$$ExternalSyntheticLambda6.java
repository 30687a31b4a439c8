/*
 * Refreshes the verbose vendor logging toggle on every shared preference change; neither the
 * changed key nor the preferences object is examined.
 */
package com.google.android.clockwork.settings.developer;

import android.content.SharedPreferences;

public final class DeveloperOptionsFragment$$ExternalSyntheticLambda6 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public DeveloperOptionsFragment f$0;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        this.f$0.updateVerboseVendorLoggingToggle();
    }
}
