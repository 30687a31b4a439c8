/*
 * Hosts the eSIM test utility screen: it shows an EsimTestUtilFragment on first creation and
 * accepts only that fragment's class name as valid.
 */
package com.google.android.clockwork.settings.cellular;

import android.os.Bundle;

import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;

public class EsimTestUtilActivity extends SettingsPreferenceActivityCompat {
  @Override
  public final boolean isValidFragment(String fragmentName) {
    return EsimTestUtilFragment.class.getName().equals(fragmentName);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Not repeated on recreation, so no second fragment is stacked on the restored one.
    if (savedInstanceState == null) {
      startPreferenceFragment(new EsimTestUtilFragment(), false);
    }
  }
}
