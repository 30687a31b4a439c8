/*
 * Builds the system state overlay settings screen. It adds one switch per SystemStateSetting into
 * the sub-setting group, then wires the main toggle to control them. Each switch reads its secure
 * setting when created and writes back through SystemStateOverlayChangeListener on change. The
 * main toggle's listener holds the same list of sub-switches, so toggling it enables or disables
 * them together. mContentResolver is set in onCreate before any listener can fire.
 */
package com.google.android.clockwork.settings.developer;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.android.clockwork.common.SystemStateDisplayUtils;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

public final class SystemStateOverlayFragment extends SettingsPreferenceFragmentCompat {

    public final List mSystemStateSettings;
    public ContentResolver mContentResolver;

    /**
     * The list decides which overlay switches appear and in what order; each item must be a
     * SystemStateDisplayUtils.SystemStateSetting or the cast in onCreate fails.
     */
    public SystemStateOverlayFragment(List list) {
        mSystemStateSettings = list;
    }

    public SystemStateOverlayFragment() {
        // The default screen shows six overlays, each paired with the secure settings key its
        // switch controls.
        this(List.of(new SystemStateDisplayUtils.SystemStateSetting("Free Memory", "FREE_MEM_OVERLAY_DISPLAY_SETTING_KEY"), new SystemStateDisplayUtils.SystemStateSetting("PSS", "PSS_OVERLAY_DISPLAY_SETTING_KEY"), new SystemStateDisplayUtils.SystemStateSetting("Foreground PSS", "FG_PSS_OVERLAY_DISPLAY_SETTING_KEY"), new SystemStateDisplayUtils.SystemStateSetting("Interactivity State", "INTERACTIVITY_SETTINGS_KEY"), new SystemStateDisplayUtils.SystemStateSetting("Keyguard", "KEYGUARD_STATE_SETTINGS_KEY"), new SystemStateDisplayUtils.SystemStateSetting("Gesture Input", "GESTURE_STATE_SETTINGS_KEY")));
    }

    static final String KEY_MAIN_FEATURE_TOGGLE = "pref_system_state_overlay";
    static final String KEY_SUBSETTING_GROUP = "pref_system_state_overlay_subsetting";
    static final String SYSTEM_STATE_DISPLAY_SETTING_KEY = "SYSTEM_STATE_DISPLAY_SETTING_KEY";
    static final int SETTING_ENABLED = 1;
    static final int SETTING_DISABLED = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The XML must define both the main toggle key and the sub-setting group key, or the
        // lookups below return null.
        addPreferencesFromResource(R.xml.prefs_system_state_overlay);
        mContentResolver = getContext().getContentResolver();
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        PreferenceGroup preferenceGroup =
                (PreferenceGroup) preferenceScreen.findPreference(KEY_SUBSETTING_GROUP);
        ArrayList subSwitches = new ArrayList();
        for (Object setting : mSystemStateSettings) {
            // Each created switch gets its own listener, which carries that setting's secure key.
            SystemStateDisplayUtils.SystemStateSetting systemStateSetting = (SystemStateDisplayUtils.SystemStateSetting) setting;
            WearSwitchPreference switchPreference = new WearSwitchPreference(getContext());
            switchPreference.setTitle(systemStateSetting.mName);
            String secureKey = systemStateSetting.mSecureSettingsKey;
            // An unset key reads as 0, so a new overlay starts unchecked. Any value other than 1
            // also shows as off.
            switchPreference.setChecked(Settings.Secure.getInt(mContentResolver, secureKey, 0) == 1);
            SystemStateOverlayChangeListener listener = new SystemStateOverlayChangeListener((byte) 0);
            listener.fragment = this;
            listener.value = secureKey;
            // The fence orders the listener's field writes before it is handed to the switch.
            VarHandle.storeStoreFence();
            switchPreference.setOnPreferenceChangeListener(listener);
            preferenceGroup.addPreference(switchPreference);
            subSwitches.add(switchPreference);
        }
        SwitchPreference mainToggle = (SwitchPreference) findPreference(KEY_MAIN_FEATURE_TOGGLE);
        // This normalizes the main setting to exactly 1 or 0. For example, a stored 5 becomes 0
        // and is written back below, so the stored value matches the displayed toggle.
        int mainValue = Settings.Secure.getInt(mContentResolver, SYSTEM_STATE_DISPLAY_SETTING_KEY, 0) == 1 ? 1 : 0;
        mainToggle.setChecked(mainValue == 1);
        Settings.Secure.putInt(mContentResolver, SYSTEM_STATE_DISPLAY_SETTING_KEY, mainValue);
        int size = subSwitches.size();
        int index = 0;
        // Sub-switches follow the main toggle at startup in the same way the listener updates them
        // later.
        while (index < size) {
            Object subSwitch = subSwitches.get(index);
            index++;
            ((Preference)subSwitch).setEnabled(mainValue == 1);
        }
        SystemStateOverlayChangeListener listener = new SystemStateOverlayChangeListener((byte) 1);
        listener.fragment = this;
        // Passing the live subSwitches list lets the main toggle's listener reach the same switch
        // objects shown on screen.
        listener.value = subSwitches;
        VarHandle.storeStoreFence();
        mainToggle.setOnPreferenceChangeListener(listener);
    }
}
