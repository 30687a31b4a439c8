package com.google.android.clockwork.settings.common;

/**
 * A settings activity that accepts any fragment.
 */
public class InternalSettingsPreferenceActivity extends SettingsPreferenceActivityCompat {

  @Override
  public final boolean isValidFragment(String fragmentName) {
    // Every fragment name is accepted, so any fragment class can be hosted here.
    return true;
  }
}
