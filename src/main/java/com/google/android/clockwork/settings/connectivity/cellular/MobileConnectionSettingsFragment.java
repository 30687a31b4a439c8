/*
 * Builds a preference screen of radio options for how the cellular radio runs, checks the option
 * that matches the stored settings, and asks for confirmation in a dialog before changing it.
 * onCreatePreferences reads cell_on and clockwork_cell_auto_setting to pick the checked key, then
 * builds either three options (on, auto, off) or two (auto, off). Each option's click listener
 * opens a WearAlertDialog whose text depends on the key. The dialog's action listener calls
 * setCellularPreference, which rechecks the radios and writes the settings back.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.preference.Preference;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;


import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.utils.FeatureManager;

/**
 * Fragment for the Mobile Connection Entry Page.
 */
public class MobileConnectionSettingsFragment extends SettingsPreferenceFragmentCompat {

    /**
     * Read once in onCreatePreferences; when true, choosing on or auto still writes the settings
     * but skips the setDataEnabled call.
     */
    public boolean mLocalEdition;

    public ContentResolver mContentResolver;
    public TelephonyManager mTelephonyManager;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        mContentResolver = getContext().getContentResolver();
        mTelephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        mLocalEdition = ((FeatureManager) FeatureManager.INSTANCE.get(getContext())).isLocalEditionDevice();

        PreferenceManager preferenceManager = getPreferenceManager();
        PreferenceScreen preferenceScreen = preferenceManager.createPreferenceScreen(getContext());
        preferenceScreen.setTitle(R.string.pref_cellular);

        // Both settings default to 1 when unset, so a fresh device starts on "auto". For example,
        // cell_on 1 with clockwork_cell_auto_setting 0 gives "on", and cell_on 0 gives "off"
        // whatever the other value is.
        boolean cellOn = Settings.Global.getInt(mContentResolver,
                        "cell_on", 1) == 1;
        boolean enableCellularAutomatically = Settings.System.getInt(mContentResolver,
                        "clockwork_cell_auto_setting", 1) == 1;
        String activePreference;
        if (!cellOn) {
            activePreference = "off";
        } else {
            activePreference = enableCellularAutomatically ?
                    "auto" : "on";
        }

        String[] keys;
        String[] entries;
        // The three-option list appears when call_twinning_state is not 1 or isDeveloper() is
        // true. Otherwise "on" is not offered, so a stored "on" state leaves neither radio
        // checked.
        if (Settings.Global.getInt(mContentResolver, "call_twinning_state", 1) != 1
                || isDeveloper()) {
            // entries is matched to keys by index, so each string array must hold at least as many
            // items as its key list.
            entries = getResources().getStringArray(R.array.cellular_state_entries_extended);
            keys = new String[] { "on",
                    "auto", "off" };
        } else {
            entries = getResources().getStringArray(R.array.cellular_state_entries);
            keys = new String[] { "auto",
                    "off" };
        }

        for (int i = 0; i < keys.length; i++) {
            RadioButtonPreferenceCompat preference = new RadioButtonPreferenceCompat(getContext());
            preference.setKey(keys[i]);
            preference.setTitle(entries[i]);
            preference.setChecked(preference.getKey() == activePreference);

            // Read once per option; with airplane mode on, every option but "off" is greyed out
            // with a summary, so only "off" can still be picked.
            boolean isAirplaneModeOn = Settings.Global.getInt(
                    getContext().getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON,
                    0) != 0;
            if(isAirplaneModeOn && !"off".equals(preference.getKey())) {
                preference.setSummary(R.string.pref_airplaneModeOnSummary);
                preference.setEnabled(false);
            }

            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    final RadioButtonPreferenceCompat compat = (RadioButtonPreferenceCompat) preference;
                    // Tapping the option that is already checked does nothing; the listener
                    // reports the click as handled either way.
                    if (!compat.isChecked()) {
                        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(getContext());
                        builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
                        builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
                        builder.onActionClickListener = new WearAlertDialog.OnAlertActionClickListener() {
                            @Override
                            public void onActionClicked(int which, Object o) {
                                WearAlertDialog dialog = (WearAlertDialog) o;
                                // Only action code -2 applies the tapped key; any other action
                                // just dismisses the dialog and leaves the radios and settings
                                // unchanged.
                                if (which == -2) {
                                    setCellularPreference(compat.getKey());
                                }
                                dialog.dismiss();
                            }
                        };

                        String prefKey = compat.getKey();
                        // The dialog text depends on the key, and for "auto" also on
                        // call_twinning_state. "off" shares the default branch, so an unexpected
                        // key gets the always-off text.
                        switch (prefKey) {
                            case "auto":
                                if (Settings.Global.getInt(mContentResolver, "call_twinning_state", 1) == 1) {
                                    builder.setTitle(R.string.pref_cellularToggle_autoTwinned_diaglogTitle);
                                    builder.setMessage(R.string.pref_cellularToggle_autoTwinned_diaglogMessage);
                                } else {
                                    builder.setTitle(R.string.pref_cellularToggle_noCellNearPhone_diaglogTitle);
                                    builder.setMessage(R.string.pref_cellularToggle_noCellNearPhone_diaglogMessage);
                                }
                                break;
                            case "off":
                            default:
                                builder.setTitle(R.string.pref_cellularToggle_alwaysOff_diaglogTitle);
                                builder.setMessage(R.string.pref_cellularToggle_alwaysOff_diaglogMessage);
                                break;
                            case "on":
                                builder.setTitle(R.string.pref_cellularToggle_alwaysOn_diaglogTitle);
                                builder.setMessage(R.string.pref_cellularToggle_alwaysOn_diaglogMessage);
                                break;
                        }

                        builder.create().showNow(getChildFragmentManager(), MobileConnectionSettingsFragment.class.getSimpleName());
                        return true;
                    }

                    return true;
                }
            });
            preferenceScreen.addPreference(preference);
        }

        setPreferenceScreen(preferenceScreen);
    }

    /**
     * Applies a chosen key: only its radio is checked, then three settings are written. For
     * example, "auto" gives enable_cellular_on_boot 1, clockwork_cell_auto_setting 1 and cell_on
     * 1; "on" gives 1, 0, 1; "off" gives 0, 0, 0.
     */
    private void setCellularPreference(String key) {
        // findPreference returns null for "on" when the two-option list was built, hence the null
        // checks below.
        final RadioButtonPreferenceCompat alwaysOn = (RadioButtonPreferenceCompat) this.findPreference("on");
        final RadioButtonPreferenceCompat auto = (RadioButtonPreferenceCompat) this.findPreference("auto");
        final RadioButtonPreferenceCompat alwaysOff = (RadioButtonPreferenceCompat) this.findPreference("off");
        if(alwaysOn != null) {
            alwaysOn.setChecked("on" == key);
        }
        if(auto != null) {
            auto.setChecked("auto" == key);
        }
        if(alwaysOff != null) {
            alwaysOff.setChecked("off" == key);
        }

        boolean enableCellularOnBoot = "on" == key ||
                "auto" == key;

        boolean enableCellularAutomatically = "auto" == key;
        Settings.Global.putInt(mContentResolver, "enable_cellular_on_boot", enableCellularOnBoot ? 1 : 0);
        Settings.System.putInt(mContentResolver, "clockwork_cell_auto_setting", enableCellularAutomatically ? 1 : 0);

        Settings.Global.putInt(mContentResolver, "cell_on", enableCellularOnBoot ? 1 : 0);

        // Mobile data is only ever switched on here, never off; choosing "off" leaves the data
        // setting as it was.
        if (enableCellularOnBoot && !mLocalEdition) {
            mTelephonyManager.setDataEnabled(true);
        }
    }
}
