/*
 * Inflates the system screen and wires the restart and power-off rows to a shared confirm helper.
 * The helper shows a check and clear alert titled by the given string and passes the answer to a
 * new listener object each time. Both click listeners return true, so the click counts as handled.
 */
package com.google.android.clockwork.settings.system;

import android.os.Bundle;

import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * System: about, date and time, language, wrist orientation, keyboard, new phone, and restart,
 * power off and reset. Restart and power off ask first; the listeners act on the positive answer.
 */
public class SystemSettingsFragment extends SettingsPreferenceFragmentCompat {
    static final String KEY_RESTART = "pref_restart";
    static final String KEY_POWER_OFF = "pref_powerOff";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_system);
        requirePreference(KEY_RESTART).setOnPreferenceClickListener(preference -> {
            // The row key also serves as the dialog's fragment tag, which keeps the two dialogs
            // apart in the fragment manager.
            confirm(R.string.restart_confirm, new RestartPreferenceListener(), KEY_RESTART);
            return true;
        });
        requirePreference(KEY_POWER_OFF).setOnPreferenceClickListener(preference -> {
            confirm(R.string.power_off_confirm, new PowerOffPreferenceListener(), KEY_POWER_OFF);
            return true;
        });
    }

    /**
     * Only the title, icons and listener are set; the dialog is created from the builder and shown
     * through the parent fragment manager, which holds this fragment.
     */
    private void confirm(int titleResId, WearAlertDialog.OnActionClickListener listener, String tag) {
        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(requireActivity());
        builder.setTitle(titleResId);
        builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
        builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
        builder.onActionClickListener = listener;
        builder.create().show(getParentFragmentManager(), tag);
    }
}
