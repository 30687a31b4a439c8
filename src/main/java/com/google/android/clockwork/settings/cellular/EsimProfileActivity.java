/*
 * Hosts the eSIM profile screen: on first creation it logs, then shows an EsimProfileMainFragment
 * whose arguments are the launching intent's extras, and it logs each fragment-start request
 * before passing it to the superclass.
 */
package com.google.android.clockwork.settings.cellular;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;
import com.google.android.clockwork.settings.connectivity.cellular.EsimProfileMainFragment;

public class EsimProfileActivity extends SettingsPreferenceActivityCompat {

  @Override
  public final void onCreate(Bundle savedInstanceState) {

    LogUtils.logDebug("WearSettings_esim", "[activity] onCreate");

    super.onCreate(savedInstanceState);

    // Skipped when restoring state, because the fragment manager brings back the earlier fragment
    // and adding another would stack a duplicate.
    if (savedInstanceState == null) {
      Fragment fragment = new EsimProfileMainFragment();
      // The extras may be null when the intent carried none, and then the fragment gets no
      // arguments.
      fragment.setArguments(this.getIntent().getExtras());
      startPreferenceFragment(fragment, false);
    }
  }

  @Override
  public final boolean isValidFragment(String fragmentName) {
    return false;
  }

  @Override
  public final void onPreferenceStartFragment(
      PreferenceFragmentCompat caller, Preference preference) {
    LogUtils.logDebug(
        "WearSettings_esim", "[activity] onPreferenceStartFragment: " + caller + "; " + preference);
    super.onPreferenceStartFragment(caller, preference);
  }
}
