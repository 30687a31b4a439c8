/*
 * Builds the priority modes settings screen by inflating its preference XML with the Wear material
 * preference flag set before inflation, adding no behavior of its own.
 */
package com.google.android.clockwork.settings.prioritymodes;

import android.os.Bundle;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/** Settings screen for priority modes. */
public class PriorityModesSettingsFragment extends SettingsPreferenceFragmentCompat {

  @Override
  public final void onCreatePreferences(Bundle unused, String s) {
    useWearMaterialPreferences = true;
    addPreferencesFromResource(R.xml.prefs_priorityModes);
  }
}
