/*
 * Binds the long-press-to-assistant switch to the system setting
 * clockwork_long_press_to_assistant_enabled. onCreatePreferences inflates the screen and passes
 * the switch to initLongPressToAssistantPref, which shows the stored value and then writes each
 * change the user makes back as 1 or 0.
 */
package com.google.android.clockwork.settings.assistant;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/** Assistant access settings for Android Wear. */
public class AssistantAccessSettingsFragment extends SettingsPreferenceFragmentCompat {

  /**
   * Returns without doing anything for a null preference, so a layout that lacks this key leaves
   * the screen unchanged.
   */
  public void initLongPressToAssistantPref(TwoStatePreference longPressToAssistantPref) {
    if (longPressToAssistantPref == null) {
      return;
    }
    // A missing setting reads as the default 1, so the switch starts checked; any other stored
    // value, such as 0 or 2, shows it unchecked.
    boolean isLongPressToAssistantEnabled =
        Settings.System.getInt(
                getContext().getContentResolver(),
                "clockwork_long_press_to_assistant_enabled",
                /* def= */ 1)
            == 1;
    longPressToAssistantPref.setChecked(isLongPressToAssistantEnabled);

    longPressToAssistantPref.setOnPreferenceChangeListener(
        new Preference.OnPreferenceChangeListener() {

          @Override
          public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean longPressToAssistantEnabled = (boolean) newValue;
            if (Log.isLoggable("AssistantAccessSettings", Log.DEBUG)) {
              Log.d(
                  "AssistantAccessSettings",
                  "saveLongPressToAssistantEnabled : " + (longPressToAssistantEnabled ? 1 : 0));
            }
            Settings.System.putInt(
                getContext().getContentResolver(),
                "clockwork_long_press_to_assistant_enabled",
                longPressToAssistantEnabled ? 1 : 0);
            // Returning true lets the switch keep its new checked state once the setting has been
            // written.
            return true;
          }
        });
  }

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;

    addPreferencesFromResource(R.xml.prefs_assistant_access);

    TwoStatePreference longPressToAssistantPref =
        (TwoStatePreference) findPreference("pref_longPressToAssistant");
    initLongPressToAssistantPref(longPressToAssistantPref);
  }
}
