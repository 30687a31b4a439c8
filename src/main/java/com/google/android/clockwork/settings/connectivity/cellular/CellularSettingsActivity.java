package com.google.android.clockwork.settings.connectivity.cellular;

import android.content.Intent;
import android.os.Bundle;

/** The mobile settings as their own activity (opened by the cellular settings deep link). */
public class CellularSettingsActivity extends WearablePhonePreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (!intent.hasExtra(":android:show_fragment")) {
            intent.putExtra(":android:show_fragment", CellularSettingsFragment.class.getName());
        }
        super.onCreate(savedInstanceState);
    }
}
