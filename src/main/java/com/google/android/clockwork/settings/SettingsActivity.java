/*
 * Builds the top-level watch settings list once in onCreate, pairing each row's label and icon
 * with an Intent that onClick launches. Which rows appear depends on whether the setup wizard has
 * run, on hardware features, on a resource flag and on the accessibility settings count. The
 * airplane and location labels show their state at creation time and are not refreshed afterwards.
 * The ambient row is found by its action string, toggled in place, and refreshed by a doze
 * callback registered only between onResume and onPause. The developer options row is appended at
 * most once and may first appear on a later resume.
 */
package com.google.android.clockwork.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.wearable.view.WearableListView;

import com.google.android.apps.wearable.settings.R;

/**
 * The main settings activity.
 */
public class SettingsActivity extends TitledSettingsActivity
        implements ConfigureDozeService.DozeChangeListener {

    /**
     * On this product only, turning ambient mode on goes through a confirmation dialog, and the
     * ambient row uses the ambient_screen strings instead of the screen_always_on strings.
     */
    private final boolean mShouldConfirmAmbientMode = Build.PRODUCT.equals("metallica");

    private SettingsAdapter<Intent> mAdapter;
    private SharedPreferences mPreferences;
    /**
     * addDeveloperOptionsIfNecessary runs in onCreate and again on every onResume; this flag keeps
     * the row from being added twice.
     */
    private boolean mAddedDeveloperFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        mAdapter = new SettingsAdapter<>(this, R.layout.settings_item);
        mAdapter.addSetting(getString(R.string.adjust_brightness),
                R.drawable.ic_cc_settings_brightness,
                new Intent(this, AdjustBrightnessDialog.class));

        // The default is 0 when the setting is unset, and only exactly 1 counts as complete. This
        // one flag gates the Bluetooth, airplane mode and watch face rows.
        boolean oobeComplete = Settings.System.getInt(getContentResolver(),
                                                      "setup_wizard_has_run", 0) == 1;

        if (getResources().getBoolean(R.bool.config_supportsBluetoothHeadsets)
                && oobeComplete) {
            mAdapter.addSetting(getString(R.string.bluetooth_devices),
                    R.drawable.ic_settings_bluetooth,
                    new Intent(this, BluetoothSettingsActivity.class));
        }

        // This intent is never launched. onClick recognises it by its action and toggles ambient
        // mode instead.
        mAdapter.addSetting(getAmbientModeString(),
                                getAmbientModeIcon(),
                                new Intent("com.google.android.clockwork.settings.SYNC_AMBIENT_DISABLED"));

        if (oobeComplete) {
            boolean airplaneModeEnabled = Settings.Global.getInt(getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
            int airplaneModeStringRes = airplaneModeEnabled
                    ? R.string.airplane_mode_on
                    : R.string.airplane_mode_off;
            int airplaneModeIconRes = airplaneModeEnabled
                    ? R.drawable.ic_cc_settings_airplane_on
                    : R.drawable.ic_cc_settings_airplane_off;
            mAdapter.addSetting(getString(airplaneModeStringRes),
                    airplaneModeIconRes, new Intent(this, AirplaneModeDialog.class));
        }

        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
                || getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)) {
            // An unset value defaults to LOCATION_MODE_OFF, and any other mode counts as on.
            boolean locationModeEnabled = Settings.Secure.getInt(getContentResolver(),
                    Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
            int locationModeStringRes = locationModeEnabled
                    ? R.string.location_mode_on
                    : R.string.location_mode_off;
            int locationModeIconRes = locationModeEnabled
                    ? R.drawable.ic_settings_location_on
                    : R.drawable.ic_settings_location_off;
            mAdapter.addSetting(getString(locationModeStringRes),
                    locationModeIconRes, new Intent(this, LocationModeDialog.class));
        }

        mAdapter.addSetting(getString(R.string.action_power_off),
                R.drawable.ic_cc_settings_power_off, new Intent(this, PowerOffDialog.class));

        mAdapter.addSetting(getString(R.string.action_reboot),
                R.drawable.ic_cc_settings_restart, new Intent(this, RebootDialog.class));

        mAdapter.addSetting(getString(R.string.action_factory_reset),
                R.drawable.ic_cc_settings_factory_reset, new Intent(this, FactoryResetDialog.class));

        // Can't change watchface if we haven't completed OOBE yet.
        if (oobeComplete) {
            mAdapter.addSetting(getString(R.string.change_watch_face),
                    R.drawable.ic_cc_settings_clockface,
                    createChangeWatchfaceIntent());
        }

        // The row appears only if the accessibility activity reports at least one setting to show.
        if (AccessibilitySettingsActivity.getDisplayedSettingsCount(this) > 0) {
            mAdapter.addSetting(getString(R.string.action_accessibility),
                    R.drawable.ic_cc_settings_accessibility,
                    new Intent(this, AccessibilitySettingsActivity.class));
        }

        mAdapter.addSetting(getString(R.string.about),
                R.drawable.ic_cc_settings_about, new Intent(this, DeviceInfoListActivity.class));

        // Appended after About, so when developer options are enabled the row is last. A row added
        // later in onResume also lands last.
        addDeveloperOptionsIfNecessary();

        initializeLayout(R.layout.settings, mAdapter);

        mHeader.setText(R.string.settings);
    }

    private Intent createChangeWatchfaceIntent() {
        // The intent names the home activity in another package and sets FLAG_ACTIVITY_NEW_TASK.
        return new Intent("com.google.android.clockwork.home.action.CHANGE_WATCH_FACE")
                .setComponent(new ComponentName("com.google.android.wearable.app",
                        "com.google.android.clockwork.home.HomeActivity"))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onResume() {
        super.onResume();

        addDeveloperOptionsIfNecessary();
        // Re-enables the list that onClick disables before launching another screen, so taps work
        // again after returning.
        mWheel.setEnabled(true);

        // The listener is set only while the activity is resumed. onPause clears it before calling
        // super, so doze changes are not delivered while the activity is in the background.
        ConfigureDozeService.setDozeChangeListener(this);
    }

    @Override
    protected void onPause() {
        ConfigureDozeService.setDozeChangeListener(null);
        super.onPause();
    }

    private void addDeveloperOptionsIfNecessary() {
        if (!mAddedDeveloperFragment && PreferenceUtils.isDeveloperEnabled(mPreferences)) {
            mAdapter.addSetting(getString(R.string.developer_options),
                    R.drawable.ic_cc_settings_developer,
                    new Intent(this, DeveloperOptionsActivity.class));
            mAddedDeveloperFragment = true;
        }
    }

    @Override
    public void onClick(WearableListView.ViewHolder v) {
        final SettingsAdapter.Setting<Intent> setting = mAdapter.get(v.getPosition());
        if ("com.google.android.clockwork.settings.SYNC_AMBIENT_DISABLED".equals(setting.data.getAction())) {
            // The toggle happens directly when ambient mode is being turned off or when no
            // confirmation is required. Only turning it on for the confirming product goes through
            // the dialog. For example, on another product with ambient mode off, one tap turns it
            // on and the row's label and icon are updated immediately.
            if (AmbientModeUtil.isAmbientModeEnabled() || !mShouldConfirmAmbientMode) {
                AmbientModeUtil.toggleAmbientEnabled(this);
                setting.name = getAmbientModeString();
                setting.iconResource = getAmbientModeIcon();
                mAdapter.notifyDataSetChanged();
            } else {
                // show dialog
                Intent dialogIntent = new Intent(this, AmbientModeDialog.class);
                startActivityForResult(dialogIntent, 0);
            }
        } else if ("com.google.android.clockwork.home.action.CHANGE_WATCH_FACE".equals(setting.data.getAction())) {
            // The watch face picker is started without a result, and this activity finishes right
            // away instead of waiting for it.
            mWheel.setEnabled(false);
            startActivity(setting.data);
            finish();
        } else {
            mWheel.setEnabled(false);
            // Started for a result so that a screen returning result code 1 also closes this
            // activity in onActivityResult.
            startActivityForResult(setting.data, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 1 closes the settings activity as well.
        if (resultCode == 1) {
            finish();
        }
    }

    private String getAmbientModeString() {
        if (mShouldConfirmAmbientMode) {
            // For example, on the confirming product with ambient mode enabled this returns
            // ambient_screen_enabled; on any other product it returns screen_always_on_enabled.
            return AmbientModeUtil.isAmbientModeEnabled() ? getString(R.string.ambient_screen_enabled)
                    : getString(R.string.ambient_screen_disabled);
        } else {
            return AmbientModeUtil.isAmbientModeEnabled() ?
                    getString(R.string.screen_always_on_enabled)
                    : getString(R.string.screen_always_on_disabled);
        }
    }

    private int getAmbientModeIcon() {
        return AmbientModeUtil.isAmbientModeEnabled() ? R.drawable.ic_cc_settings_display_on
                                                      : R.drawable.ic_cc_settings_display_off;
    }

    @Override
    public void onDozeChanged() {
        // The loop runs on the caller's thread and reads the adapter's list directly. Only the
        // label update is posted to the UI thread. The null check skips rows without an intent,
        // and the break stops after the first ambient row.
        for (final SettingsAdapter.Setting<Intent> setting: mAdapter.mSettings) {
            if (setting.data != null
                    && "com.google.android.clockwork.settings.SYNC_AMBIENT_DISABLED".equals(setting.data.getAction())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label and icon are computed when the runnable runs, so they reflect
                        // the ambient state at that moment rather than at the time of the
                        // callback.
                        setting.name = getAmbientModeString();
                        setting.iconResource = getAmbientModeIcon();
                        mAdapter.notifyDataSetChanged();
                    }
                });
                break;
            }
        }
    }
}
