/*
 * Reuses the base customize screen for theater mode: the base inflates the shared preferences and
 * gets the notification manager, then this screen retitles itself and loads the zen rule stored
 * under the theater key.
 */
package com.google.android.clockwork.settings.prioritymodes;

import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import com.android.clockwork.modes.IModeManager;
import com.google.android.apps.wearable.settings.R;

import java.util.function.Supplier;

/** Settings screen for setting up mode customization of theater mode. */
public class TheaterModeCustomizeSettingsFragment extends PriorityModesCustomizeBaseFragment {
  public TheaterModeCustomizeSettingsFragment(Supplier<IModeManager> modeManagerSupplier) {
    super(modeManagerSupplier);
  }

  public TheaterModeCustomizeSettingsFragment() {
    super();
  }

  @VisibleForTesting static final String KEY_ZEN_RULE_ID = "theater_mode_zen_rule_id";

  @Override
  public final void onCreatePreferences(Bundle unused, String s) {
    super.onCreatePreferences(unused, s);
    getPreferenceScreen().setTitle(R.string.pref_priorityTheaterModeSettingsTitle);
    // Must come after super.onCreatePreferences, because initPreferences relies on the inflated
    // preferences and the notification manager that call sets up.
    initPreferences(KEY_ZEN_RULE_ID);
  }
}
