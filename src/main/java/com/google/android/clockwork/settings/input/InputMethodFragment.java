package com.google.android.clockwork.settings.input;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.List;

/**
 * Keyboard: the default keyboard, chosen among the enabled ones (Secure default_input_method),
 * and a row that opens the list of installed keyboards.
 */
public class InputMethodFragment extends SettingsPreferenceFragmentCompat {
    static final String KEY_DEFAULT_KEYBOARD = "pref_defaultKeyboard";
    static final String KEY_AVAILABLE_KEYBOARDS = "pref_availableKeyboards";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.pref_inputMethods);
        setPreferenceScreen(screen);

        ListPreference defaultKeyboard = new ListPreference(context);
        defaultKeyboard.setKey(KEY_DEFAULT_KEYBOARD);
        defaultKeyboard.setTitle(R.string.pref_defaultKeyboard);
        defaultKeyboard.setPersistent(false);
        screen.addPreference(defaultKeyboard);

        Preference available = new Preference(context);
        available.setKey(KEY_AVAILABLE_KEYBOARDS);
        available.setTitle(R.string.pref_availableKeyboards);
        available.setFragment(AvailableVirtualKeyboardFragment.class.getName());
        screen.addPreference(available);

        defaultKeyboard.setOnPreferenceChangeListener((preference, newValue) -> {
            Settings.Secure.putString(context.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD, (String) newValue);
            updateDefaultKeyboard();
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDefaultKeyboard();
    }

    private void updateDefaultKeyboard() {
        Context context = requireContext();
        ListPreference defaultKeyboard = findPreference(KEY_DEFAULT_KEYBOARD);
        List<InputMethodInfo> enabled =
                context.getSystemService(InputMethodManager.class).getEnabledInputMethodList();
        CharSequence[] labels = new CharSequence[enabled.size()];
        CharSequence[] ids = new CharSequence[enabled.size()];
        for (int i = 0; i < enabled.size(); i++) {
            labels[i] = enabled.get(i).loadLabel(context.getPackageManager());
            ids[i] = enabled.get(i).getId();
        }
        defaultKeyboard.setEntries(labels);
        defaultKeyboard.setEntryValues(ids);
        String current = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        defaultKeyboard.setValue(current);
        int index = defaultKeyboard.findIndexOfValue(current);
        defaultKeyboard.setSummary(index >= 0 ? labels[index] : null);
        defaultKeyboard.setEnabled(enabled.size() > 0);
    }
}
