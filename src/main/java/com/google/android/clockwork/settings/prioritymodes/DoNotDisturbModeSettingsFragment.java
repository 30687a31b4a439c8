/*
 * Shows one switch tied to the Wear DoNotDisturbMode. onCreatePreferences finds the switch, gets
 * the mode from ModeManager and passes it to initModeManager, which adds an active-state listener
 * and a change listener that forwards toggles through setConfigured. Both paths end in
 * updateDoNotDisturbSwitch, which ignores repeated values, and onDestroy removes the listener.
 */
package com.google.android.clockwork.settings.prioritymodes;

import android.os.Bundle;

import androidx.annotation.VisibleForTesting;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.wear.Sdk;
import com.google.wear.modes.DoNotDisturbMode;
import com.google.wear.modes.ModeManager;

import java.util.Optional;
import java.util.function.Consumer;

/** Settings for Do Not Disturb Mode. */
public class DoNotDisturbModeSettingsFragment extends SettingsPreferenceFragmentCompat {

  static final String PREF_DO_NOT_DISTURB_SWITCH = "pref_doNotDisturbSwitch";

  public SwitchPreference mDndPreference;

  /**
   * Stays empty when ModeManager or its mode is null; all mode calls go through ifPresent.
   */
  public Optional<DoNotDisturbMode> mDoNotDisturbMode = Optional.empty();
  /**
   * Empty until the first update, so the first value is always applied.
   */
  public Optional<Boolean> mDndEnabled = Optional.empty();
  public final Consumer mDoNotDisturbModeStateListener =
      (mode) -> updateDoNotDisturbSwitch((boolean) mode);

  public DoNotDisturbModeSettingsFragment() {}

  @VisibleForTesting
  public void initModeManager(DoNotDisturbMode mode) {
    mDoNotDisturbMode = Optional.ofNullable(mode);
    mDoNotDisturbMode.ifPresent(
        (m) ->
            m.addIsActiveListener(
                getContext().getMainExecutor(), mDoNotDisturbModeStateListener));

    mDndPreference.setOnPreferenceChangeListener(
        (preference, o) -> {
          // Returns true so the switch flips immediately; the mode's matching callback is then
          // dropped as a duplicate.
          boolean enable = (boolean) o;
          mDoNotDisturbMode.ifPresent((m) -> m.setConfigured(enable));
          updateDoNotDisturbSwitch(enable);
          return true;
        });
  }

  @Override
  public final void onCreatePreferences(Bundle bundle, String rootKey) {
    useWearMaterialPreferences = true;
    addPreferencesFromResource(R.xml.prefs_priorityDoNotDisturb);
    mDndPreference = (SwitchPreference) findPreference(PREF_DO_NOT_DISTURB_SWITCH);
    ModeManager modeManager = Sdk.getWearManager(getContext(), ModeManager.class);
    if (modeManager != null) {
      if (modeManager.getDoNotDisturbMode() != null) {
        initModeManager(modeManager.getDoNotDisturbMode());
      } else {
        LogUtils.logDebug("DndModeSettingsFragment", "ModeManager.getDoNotDisturb is null");
      }
    } else {
      LogUtils.logDebug("DndModeSettingsFragment", "ModeManager is null");
    }
  }

  @Override
  public final void onDestroy(){
    // The listener is removed before super.onDestroy so the mode stops calling into this fragment.
    mDoNotDisturbMode.ifPresent((m) -> m.removeIsActiveListener(mDoNotDisturbModeStateListener));
    super.onDestroy();
  }

  @VisibleForTesting
  public final void updateDoNotDisturbSwitch(boolean enable) {
    if (getContext() == null
        || (mDndEnabled.isPresent() && mDndEnabled.get() == enable)) {
      return;
    }

    mDndEnabled = Optional.of(enable);
    // Calling setChecked is necessary because internal state inside SwitchPreference has to be
    // updated.
    mDndPreference.setChecked(enable);
    mDndPreference.setTitle(enable
                ? getContext().getResources().getString(R.string.pref_dndSwitch_on)
                : getContext().getResources().getString(R.string.pref_dndSwitch_off));
  }
}
