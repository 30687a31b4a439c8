/*
 * Mirrors three global system settings (the enabled flag, the vibration type and the vibration
 * speed) onto a preference screen, and writes user changes back to them. onCreatePreferences
 * inflates the screen, seeds the switch and speed list, and wires the switch and radio-group
 * listeners to Settings.Global writes. It also registers one observer on all three setting URIs.
 * That observer and onResume both re-read the settings, so the UI follows changes made elsewhere.
 * onDestroy unregisters the observer, bracketing the fragment's lifetime.
 */
package com.google.android.clockwork.settings.accessibility.vibrationwatch;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.settings.common.RadioButtonPreferenceCompat;
import com.google.android.clockwork.settings.common.RadioGroupPreferenceScreenHelperCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/** Main Vibration Watch landing page fragment. */
public class VibrationWatchFragment extends SettingsPreferenceFragmentCompat {
  private static final String PREF_SWITCH = "pref_vibration_watch_switch";

  private static final String PREF_SPEED = "pref_vibration_watch_speed";

  private static final String PREF_TYPE_DIGIT = "pref_vibration_watch_type_digit";
  private static final String PREF_TYPE_TERSE = "pref_vibration_watch_type_terse";

  /**
   * Keys in Settings.Global; SETTING_SPEED is the same key VibrationWatchSpeedPreference writes,
   * so its writes reach the observer below.
   */
  private static final String SETTING_ENABLED = "a11y_vibration_watch_enabled";
  private static final String SETTING_TYPE = "a11y_vibration_watch_type";
  private static final String SETTING_SPEED = "vibration_speed";

  /**
   * Stored values for SETTING_TYPE; any other stored value leaves the radio group as it is in
   * refreshVibrationTypeRadioPreferences.
   */
  private static final int TYPE_DIGIT = 0;
  private static final int TYPE_TERSE = 1;

  /**
   * Fallback when the speed setting is unset; the speed is also used as an index into the list's
   * labels, so the default shows the third entry.
   */
  private static final int DEFAULT_VIBRATION_SPEED = 2;

  public ContentResolver mContentResolver;
  public ContentObserver mVibrationWatchSettingsObserver;
  public RadioGroupPreferenceScreenHelperCompat mHelper;

  @Override
  public final void onCreatePreferences(
      @Nullable Bundle savedInstanceState, @Nullable String key) {
    this.useWearMaterialPreferences = true;

    mContentResolver = getContext().getContentResolver();

    // The screen must be inflated before the helper is built and before the findPreference lookups
    // below, which search this screen.
    addPreferencesFromResource(R.xml.prefs_accessibility_vibration_watch);
    mHelper = new RadioGroupPreferenceScreenHelperCompat(getPreferenceScreen());

    WearSwitchPreference watchSwitch = findPreference(PREF_SWITCH);
    // A missing setting reads as 0, so the switch shows off unless the setting is exactly 1.
    watchSwitch.setChecked(Settings.Global.getInt(mContentResolver, SETTING_ENABLED, 0) == 1);
    watchSwitch.setOnPreferenceChangeListener(
        (preference, value) -> {
          // A non-Boolean value writes nothing but is still accepted.
          if (value instanceof Boolean) {
            Settings.Global.putInt(
                mContentResolver, SETTING_ENABLED, (int) ((Boolean) value ? 1 : 0));
          }
          // Always accept the change, we are directly managing the setting above.
          return true;
        });

    ListPreference speedPref = findPreference(PREF_SPEED);
    setupVibrationWatchSpeedPreference(speedPref);

    // Only the two known type keys write a value; a click on any other radio preference leaves the
    // setting unchanged.
    mHelper.mListener =
        (p) -> {
          if (PREF_TYPE_DIGIT.equals(p.getKey())) {
            Settings.Global.putInt(mContentResolver, SETTING_TYPE, TYPE_DIGIT);
          } else if (PREF_TYPE_TERSE.equals(p.getKey())) {
            Settings.Global.putInt(mContentResolver, SETTING_TYPE, TYPE_TERSE);
          }
        };

    // Observes on Vibration Watch settings, in cases where it is changed externally.
    mVibrationWatchSettingsObserver =
        new ContentObserver(new Handler(Looper.getMainLooper())) {
          @Override
          public void onChange(boolean selfChange, @Nullable Uri uri) {
            // One observer serves three URIs, so the URI picks which control to refresh; writes
            // made by this page's own listeners also trigger this callback and just re-read the
            // same value.
            if (uri.equals(Settings.Global.getUriFor(SETTING_TYPE))) {
              refreshVibrationTypeRadioPreferences();
            } else if (uri.equals(Settings.Global.getUriFor(SETTING_ENABLED))) {
              SwitchPreference enableWatchPref = findPreference(PREF_SWITCH);
              enableWatchPref.setChecked(
                  Settings.Global.getInt(mContentResolver, SETTING_ENABLED, 0) == 1);
            } else if (uri.equals(Settings.Global.getUriFor(SETTING_SPEED))) {
              ListPreference vibrationSpeedPref = findPreference(PREF_SPEED);
              setupVibrationWatchSpeedPreference(vibrationSpeedPref);
            }
          }
        };
    // notifyForDescendants is false, so each registration matches only that exact setting URI.
    mContentResolver.registerContentObserver(
        Settings.Global.getUriFor(SETTING_TYPE),
        false,
        mVibrationWatchSettingsObserver);
    mContentResolver.registerContentObserver(
        Settings.Global.getUriFor(SETTING_ENABLED),
        false,
        mVibrationWatchSettingsObserver);
    mContentResolver.registerContentObserver(
        Settings.Global.getUriFor(SETTING_SPEED),
        false,
        mVibrationWatchSettingsObserver);
  }

  @Override
  public final void onDestroy() {
    // The null check covers onDestroy running without onCreatePreferences having created the
    // observer.
    if (mVibrationWatchSettingsObserver != null) {
      mContentResolver.unregisterContentObserver(mVibrationWatchSettingsObserver);
    }
    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();
    ((SwitchPreference) findPreference(PREF_SWITCH))
        .setChecked(Settings.Global.getInt(mContentResolver, SETTING_ENABLED, 0) == 1);

    // Updates the list of watch types, because it may have changed while
    // this page was running in the background.
    refreshVibrationTypeRadioPreferences();

    // Updates the Vibration Watch vibration speed setting.
    ListPreference vibrationSpeedPref = findPreference(PREF_SPEED);
    setupVibrationWatchSpeedPreference(vibrationSpeedPref);
  }

  public final void refreshVibrationTypeRadioPreferences() {
    // A missing type reads as TYPE_DIGIT, so the digit button is checked by default.
    switch (Settings.Global.getInt(mContentResolver, SETTING_TYPE, TYPE_DIGIT)) {
      case TYPE_DIGIT:
        RadioButtonPreferenceCompat digitPref = findPreference(PREF_TYPE_DIGIT);
        mHelper.check(digitPref);
        break;
      case TYPE_TERSE:
        RadioButtonPreferenceCompat terseBeepPref = findPreference(PREF_TYPE_TERSE);
        mHelper.check(terseBeepPref);
        break;
      default:
        break;
    }
  }

  public final void setupVibrationWatchSpeedPreference(ListPreference vibrationSpeedPref) {
    // The stored int becomes the list's string value and also indexes the entry labels directly;
    // for example, speed 0 shows the first label and the default 2 shows the third.
    int selectedSpeed =
        Settings.Global.getInt(mContentResolver, SETTING_SPEED, DEFAULT_VIBRATION_SPEED);

    vibrationSpeedPref.setValue(Integer.toString(selectedSpeed));
    vibrationSpeedPref.setSummary(vibrationSpeedPref.getEntries()[selectedSpeed]);
  }
}
