/*
 * Base activity for settings preference screens. It adds a fixed set of system window flags on
 * creation, clears the launch flag on each resume, and points fragment-start intents at
 * InternalSettingsPreferenceActivity.
 */
package com.google.android.clockwork.settings.common;

import android.content.ComponentName;
import android.os.Bundle;

import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreferenceActivity;

public abstract class SettingsPreferenceActivityCompat extends WearPreferenceActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addSystemFlags(524288);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset on every resume, including returns from other activities.
        this.isActivityBeingLaunched = false;
    }

    @Override
    public final ComponentName getComponentNameForStartFragmentIntent() {
        return new ComponentName(this, InternalSettingsPreferenceActivity.class);
    }
}
