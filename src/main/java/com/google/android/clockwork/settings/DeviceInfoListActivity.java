/*
 * Shows the model, the Android release and the build string as rows, and counts taps on the build
 * row. The seventh such tap stores developer options as enabled in the default shared preferences.
 */
package com.google.android.clockwork.settings;

import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.wearable.view.WearableListView;

import com.google.android.apps.wearable.settings.R;

/**
 * About the watch: model, Android version and build. Tapping the build row seven times turns on
 * developer options in the settings list.
 */
public class DeviceInfoListActivity extends TitledSettingsActivity {
    private static final int TAPS_TO_DEVELOPER = 7;

    private SettingsAdapter<String> mAdapter;
    /**
     * Counts build-row taps for the life of this activity instance; a new instance starts at zero.
     */
    private int mBuildTaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new SettingsAdapter<>(this, R.layout.settings_item);
        mAdapter.addSetting(Build.MODEL, R.drawable.ic_cc_settings_about, "model");
        mAdapter.addSetting("Android " + Build.VERSION.RELEASE, R.drawable.ic_cc_settings_about, "version");
        mAdapter.addSetting(Build.DISPLAY, R.drawable.ic_cc_settings_about, "build");
        initializeLayout(R.layout.settings, mAdapter);
        mHeader.setText(R.string.about);
    }

    @Override
    public void onClick(WearableListView.ViewHolder v) {
        // Because of the &&, only build-row taps raise the count. Example: the seventh build tap
        // makes it 7, which enables once; an eighth makes 8, so the setting is not written again.
        if ("build".equals(mAdapter.get(v.getPosition()).data) && ++mBuildTaps == TAPS_TO_DEVELOPER) {
            PreferenceUtils.setDeveloperEnabled(PreferenceManager.getDefaultSharedPreferences(this), true);
        }
    }
}
