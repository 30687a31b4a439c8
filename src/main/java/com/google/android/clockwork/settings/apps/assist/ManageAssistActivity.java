/*
 * Hosts the assist management screen, showing ManageAssistFragment only when the current intent's
 * action is ACTION_VOICE_INPUT_SETTINGS, both on first creation and on each new intent.
 * isValidFragment accepts that fragment class alone.
 */
package com.google.android.clockwork.settings.apps.assist;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;

/**
 * Settings activity for managing the default assist app using a preference framework fragment.
 */
public class ManageAssistActivity extends SettingsPreferenceActivityCompat {
    @Override
    public boolean isValidFragment(String fragmentName) {
        return ManageAssistFragment.class.getName().equals(fragmentName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a fresh start; when restoring from saved state, no new fragment is started here.
        if (savedInstanceState == null) {
            startManageAssistFragment();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stores the new intent so that startManageAssistFragment checks its action instead of the
        // first intent's.
        setIntent(intent);
        startManageAssistFragment();
    }

    public void startManageAssistFragment() {
        if (Settings.ACTION_VOICE_INPUT_SETTINGS.equals(getIntent().getAction())) {
            ManageAssistFragment fragment = new ManageAssistFragment();
            Log.d("ManageAssistActivity", "Start manage assist fragment");
            startPreferenceFragment(fragment, /* addToBackStack */false);
        }
    }
}
