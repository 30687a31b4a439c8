/*
 * Hosts the Wear developer options screen and accepts only that fragment's class name.
 */
package com.google.android.clockwork.settings.developer;

import android.os.Bundle;

import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;

public class DeveloperOptionsActivity extends SettingsPreferenceActivityCompat {

    @Override 
    public final boolean isValidFragment(String fragmentName) {
        return WearDeveloperOptionsFragment.class.getName().equals(fragmentName);
    }

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A saved bundle means the fragment is restored for us, so adding it again would duplicate
        // it.
        if (bundle == null) {
            startPreferenceFragment(new WearDeveloperOptionsFragment(), false);
        }
    }
}
