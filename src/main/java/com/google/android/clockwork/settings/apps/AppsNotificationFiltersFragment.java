/*
 * Shows two links that each open an AppsNotificationsListFragment, one created with 1 and the
 * other with 2. It also shows a pair of radio buttons bound to the System setting
 * "enable_notification_without_tap_or_tilt". The radio buttons are initialised from the stored
 * value, and each click writes 1 or 0 to it. Each click handler sets both buttons' checked states
 * itself, so exactly one of them stays checked.
 */
package com.google.android.clockwork.settings.apps;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

public class AppsNotificationFiltersFragment extends SettingsPreferenceFragmentCompat {
  private static final String TAG = "AppsNotifFilters";

  public RadioButtonPreferenceCompat mRadioButtonShowImmediately;
  public RadioButtonPreferenceCompat mRadioButtonShowAfterWristRaise;

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;

    addPreferencesFromResource(R.xml.prefs_notification_filters);

    // App filter preferences
    Preference enabledAppsPref = findPreference("pref_allAppsNotifications");
    // Reports failure and logs instead of navigating when the fragment is no longer attached to an
    // activity.
    enabledAppsPref.setOnPreferenceClickListener((preference) -> {
      boolean success = true;
      AppsNotificationsListFragment appNotificationSettingsFragment =
          AppsNotificationsListFragment.createInstance(1);
      SettingsPreferenceActivityCompat settingsActivity =
          (SettingsPreferenceActivityCompat) getActivity();
      if (settingsActivity != null) {
        settingsActivity.startPreferenceFragment(appNotificationSettingsFragment, true);
      } else {
        Log.e(TAG, "Failed to show notification settings, activity is null");
        success = false;
      }
      return success;
    });

    Preference disabledAppsPref = findPreference("pref_disabledAppsNotifications");
    disabledAppsPref.setOnPreferenceClickListener((preference) -> {
      boolean success = true;
      AppsNotificationsListFragment appNotificationSettingsFragment =
          AppsNotificationsListFragment.createInstance(2);
      SettingsPreferenceActivityCompat settingsActivity =
          (SettingsPreferenceActivityCompat) getActivity();
      if (settingsActivity != null) {
        settingsActivity.startPreferenceFragment(appNotificationSettingsFragment, true);
      } else {
        Log.e(TAG, "Failed to show notification settings, activity is null");
        success = false;
      }
      return success;
    });

    // immediate vs after tilt notification preferences.
    mRadioButtonShowImmediately = findPreference("pref_show_notification_immediately");
    mRadioButtonShowAfterWristRaise = findPreference("pref_show_notification_after_wrist_raise");
    PreferenceCategory newNotificationsGroup = findPreference("pref_show_new_notifications_group");

    // get setting and turn preferences on or off accordingly
    boolean isImmediate = Settings.System.getInt(getActivity().getContentResolver(),
        "enable_notification_without_tap_or_tilt", /* defValue= */ 0) == 1;
    // Only a stored value of exactly 1 selects the immediate option. A missing setting reads as 0,
    // and any other value (such as 2) also checks the wrist-raise option.
    mRadioButtonShowImmediately.setChecked(isImmediate);
    mRadioButtonShowAfterWristRaise.setChecked(!isImmediate);

    // Stores 1 and then updates both buttons by hand, so the previously selected button is
    // unchecked.
    mRadioButtonShowImmediately.setOnPreferenceClickListener((preference) -> {
      Log.i(TAG, "User selected setting: IMMEDIATELY.");
      Settings.System.putInt(getActivity().getContentResolver(),
          "enable_notification_without_tap_or_tilt", /* value= */ 1);
      mRadioButtonShowImmediately.setChecked(true);
      mRadioButtonShowAfterWristRaise.setChecked(false);
      return false;
    });

    // Stores 0, the same value a missing setting reads as, and checks only this button.
    mRadioButtonShowAfterWristRaise.setOnPreferenceClickListener((preference) -> {
      Log.i(TAG, "User selected setting: AFTER_WRIST_RAISE.");
      Settings.System.putInt(getActivity().getContentResolver(),
          "enable_notification_without_tap_or_tilt", /* value= */ 0);
      mRadioButtonShowImmediately.setChecked(false);
      mRadioButtonShowAfterWristRaise.setChecked(true);
      return false;
    });
  }
}
