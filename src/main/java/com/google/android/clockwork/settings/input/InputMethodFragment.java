package com.google.android.clockwork.settings.input;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.DefaultSmartReplyConfig;
import com.google.android.clockwork.settings.SmartReplyConfig;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.List;
import java.util.Locale;

/**
 * Keyboard: the default keyboard, chosen among the enabled ones (Secure default_input_method),
 * a row that opens the list of installed keyboards, and smart replies.
 */
public class InputMethodFragment extends SettingsPreferenceFragmentCompat {
    static final String KEY_DEFAULT_KEYBOARD = "pref_defaultKeyboard";
    static final String KEY_AVAILABLE_KEYBOARDS = "pref_availableKeyboards";
    static final String KEY_SMART_REPLY = "pref_smartReply";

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

        initSmartReplyPref(true, (SmartReplyConfig) DefaultSmartReplyConfig.INSTANCE.get(context),
                Locale.getDefault(), screen);

        defaultKeyboard.setOnPreferenceChangeListener((preference, newValue) -> {
            Settings.Secure.putString(context.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD, (String) newValue);
            updateDefaultKeyboard();
            return true;
        });
    }

    /**
     * Adds the smart reply switch (Global smart_replies_enabled through {@code config}) to
     * {@code prefScreen}, shown when {@code isGUIVisible}; subclasses may offer another row.
     */
    public Preference initSmartReplyPref(boolean isGUIVisible, SmartReplyConfig config,
            Locale currentLocale, PreferenceScreen prefScreen) {
        SwitchPreference smartReply = new SwitchPreference(requireContext());
        smartReply.setKey(KEY_SMART_REPLY);
        smartReply.setTitle(R.string.pref_smartReply);
        smartReply.setPersistent(false);
        smartReply.setVisible(isGUIVisible);
        smartReply.setChecked(config != null && config.isSmartReplyEnabled());
        smartReply.setOnPreferenceChangeListener((preference, newValue) -> {
            config.setSmartReplyEnabled((Boolean) newValue);
            return true;
        });
        prefScreen.addPreference(smartReply);
        return smartReply;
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
