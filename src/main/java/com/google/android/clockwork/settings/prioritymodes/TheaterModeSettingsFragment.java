/*
 * Shows one switch that turns theater mode on or off through the Wear SDK mode manager. On
 * creation it inflates the screen, looks up theater mode and, if found, registers an active-state
 * listener and a switch change listener. onDestroy removes the state listener. Both user toggles
 * and state callbacks go through updateTheaterModeSwitch, which remembers the last shown state to
 * skip repeated updates.
 */
package com.google.android.clockwork.settings.prioritymodes;

import static com.google.android.clockwork.settings.common.LogUtils.logDebug;

import android.os.Bundle;

import androidx.annotation.VisibleForTesting;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.wear.Sdk;
import com.google.wear.modes.ModeManager;
import com.google.wear.modes.TheaterMode;

import java.util.Optional;

/** Settings screen for setting up theater mode. */
public class TheaterModeSettingsFragment extends SettingsPreferenceFragmentCompat {
  private static final String TAG = "TheaterModeSettingsFragment";

  static final String PREF_THEATER_MODE_SWITCH = "pref_theaterModeSwitch";

  public SwitchPreference mTheaterModePreference;
  // Set and unset with ModeManager.
  public Optional<TheaterMode> mTheaterMode;
  /**
   * Empty until the first update; afterwards holds the state last drawn, so a callback carrying
   * the same value changes nothing.
   */
  public Optional<Boolean> mTheaterModeEnabled; // For updating displayed state only.
  public final TheaterModeSettingsFragmentConsumer mTheaterModeStateListener;

  public TheaterModeSettingsFragment() {
    // Consumer id 0 forwards each boolean state change to updateTheaterModeSwitch; this one
    // instance is both added and removed, so it must stay the same object.
    mTheaterModeStateListener = new TheaterModeSettingsFragmentConsumer(this, (byte) 0);
    mTheaterMode = Optional.empty();
    mTheaterModeEnabled = Optional.empty();
  }

  @VisibleForTesting
  public void initModeManager(TheaterMode theaterMode) {
    mTheaterMode = Optional.ofNullable(theaterMode);
    // Id 1 registers the state listener on the main executor, which needs the fragment's context
    // to be available here.
    mTheaterMode.ifPresent(
        new TheaterModeSettingsFragmentConsumer(this, (byte) 1));

    mTheaterModePreference.setOnPreferenceChangeListener(
        (pref, newValue) -> {
          boolean isTheaterModeRequested = (boolean) newValue;
          mTheaterMode.ifPresent(tm -> tm.setConfigured(isTheaterModeRequested));
          // The switch is redrawn at once; when the state callback later reports the same value,
          // the cached state makes it a no-op.
          updateTheaterModeSwitch(isTheaterModeRequested);
          return true;
        });
  }

  @Override
  public final void onCreatePreferences(Bundle unused, String s) {
    useWearMaterialPreferences = true;
    addPreferencesFromResource(R.xml.prefs_priorityTheaterMode);
    mTheaterModePreference = (SwitchPreference) findPreference(PREF_THEATER_MODE_SWITCH);

    ModeManager modeManager = (ModeManager) Sdk.getWearManager(getContext(), ModeManager.class);
    if (modeManager == null) {
      logDebug(TAG, "ModeManager is null");
      return;
    }
    // With no mode manager or no theater mode, no listeners are set and the switch does nothing
    // when toggled.
    if (modeManager.getTheaterMode() == null) {
      logDebug(TAG, "ModeManager.getTheaterMode is null");
      return;
    }
    initModeManager(modeManager.getTheaterMode());
  }

  /**
   * Id 2 unregisters the state listener; if theater mode was never found the Optional is empty and
   * nothing runs.
   */
  @Override
  public final void onDestroy() {
    // Stop listening for state changes to get notified.
    mTheaterMode.ifPresent(
        new TheaterModeSettingsFragmentConsumer(this, (byte) 2));
    super.onDestroy();
  }

  public final void updateTheaterModeSwitch(boolean isTheaterModeRequested) {
    // Without a context the string lookup below cannot run, so the update is dropped.
    if (getContext() == null) {
      return;
    }
    if (mTheaterModeEnabled.isPresent() && mTheaterModeEnabled.get() == isTheaterModeRequested) {
      return;
    }
    mTheaterModeEnabled = Optional.of(isTheaterModeRequested);
    mTheaterModePreference.setChecked(isTheaterModeRequested);
    mTheaterModePreference.setTitle(
        getContext()
            .getResources()
            .getString(
                isTheaterModeRequested
                    ? R.string.pref_theaterModeSwitch_on
                    : R.string.pref_theaterModeSwitch_off));
  }
}
