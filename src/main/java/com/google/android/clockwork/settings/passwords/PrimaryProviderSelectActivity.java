/*
 * Hosts the screen for choosing the primary password provider and loads
 * PrimaryProviderSelectFragment as its content.
 */
package com.google.android.clockwork.settings.passwords;

import android.os.Bundle;

import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;

/** Activity hosting listing of possible primary password providers. */
public class PrimaryProviderSelectActivity extends SettingsPreferenceActivityCompat {
  @Override
  public boolean isValidFragment(String fragmentName) {
    // Any fragment name other than PrimaryProviderSelectFragment's class name is rejected.
    return PrimaryProviderSelectFragment.class.getName().equals(fragmentName);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PrimaryProviderSelectFragment contentFragment = new PrimaryProviderSelectFragment();
    startPreferenceFragment(contentFragment, false);
  }
}
