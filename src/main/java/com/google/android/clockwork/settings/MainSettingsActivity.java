package com.google.android.clockwork.settings;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;

/**
 * The launcher activity. Every intent that reaches it (the launcher's MAIN intent and the
 * deep-link actions of the manifest) goes to the factory's deep-link proxy, which opens the
 * matching screen in this activity.
 */
public class MainSettingsActivity extends SettingsPreferenceActivityCompat {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After recreation the fragment manager restores the shown screen itself.
    if (savedInstanceState == null) {
      dispatchIntent(getIntent());
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    dispatchIntent(intent);
  }

  /** Hands the intent to the deep-link proxy of the installed factory. */
  public void dispatchIntent(Intent intent) {
    SettingsLegacyFactory.getFactory().getDeepLinkRouterProxy().dispatchIntent(this, intent);
  }

  @Override
  public boolean isValidFragment(String fragmentName) {
    return SettingsLegacyFactory.getFactory().getFragmentProvider().getMainActivityFragments()
        .contains(fragmentName);
  }

  /** The main list as a preference fragment, for hosts that show legacy fragments only. */
  public static class MainSettingsFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
      super.onCreatePreferences(savedInstanceState, rootKey);
      setPreferenceScreen(getPreferenceManager().createPreferenceScreen(requireContext()));
    }
  }
}
