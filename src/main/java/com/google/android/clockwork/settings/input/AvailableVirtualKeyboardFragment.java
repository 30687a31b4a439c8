package com.google.android.clockwork.settings.input;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The installed keyboards, each with a switch that adds it to or removes it from the enabled ones
 * (Secure enabled_input_methods, ids joined by ':').
 */
public class AvailableVirtualKeyboardFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.pref_availableKeyboards);
        setPreferenceScreen(screen);
        List<String> enabled = enabledIds(context);
        for (InputMethodInfo ime : context.getSystemService(InputMethodManager.class).getInputMethodList()) {
            SwitchPreference row = new SwitchPreference(context);
            row.setKey(ime.getId());
            row.setTitle(ime.loadLabel(context.getPackageManager()));
            row.setPersistent(false);
            row.setChecked(enabled.stream().anyMatch(entry -> entry.split(";")[0].equals(ime.getId())));
            row.setOnPreferenceChangeListener((preference, newValue) -> {
                List<String> ids = enabledIds(context);
                ids.removeIf(entry -> entry.split(";")[0].equals(ime.getId()));
                if ((Boolean) newValue) {
                    ids.add(ime.getId());
                }
                Settings.Secure.putString(context.getContentResolver(),
                        Settings.Secure.ENABLED_INPUT_METHODS, TextUtils.join(":", ids));
                return true;
            });
            screen.addPreference(row);
        }
    }

    static List<String> enabledIds(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            ids.addAll(Arrays.asList(value.split(":")));
        }
        return ids;
    }
}
