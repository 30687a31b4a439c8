/*
 * Extends the shared display settings screen with watch-specific entries, then hides the touch
 * lock entry unless a boolean flag in the wearable resources allows it. If those resources can't
 * be loaded, the entry is hidden and a debug line is logged.
 */
package com.google.android.wearable.pixel.settings.display;

import android.content.res.Resources;
import android.os.Bundle;

import com.android.clockwork.common.WearResourceUtil;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.display.DisplaySettingsFragment;
import com.google.android.clockwork.settings.display.DisplaySettingsFragment$Injector;

import java.util.Objects;

public final class PixelWatchDisplaySettingsFragment extends DisplaySettingsFragment {
  public PixelWatchDisplaySettingsFragment() { }

  public PixelWatchDisplaySettingsFragment(DisplaySettingsFragment$Injector injector) {
    super(Objects.requireNonNull(injector));
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    // The base screen builds its preferences first, so the watch-specific resource is appended
    // after them.
    super.onCreatePreferences(savedInstanceState, rootKey);

    addPreferencesFromResource(R.xml.prefs_pixel_watch_display);
    Resources wearableResources = WearResourceUtil.getWearableResources(requireContext());
    boolean supportsTouchLock;
    // Missing wearable resources count as no touch lock support, so the entry is never shown
    // without a readable flag.
    if (wearableResources == null) {
      supportsTouchLock = false;
      LogUtils.logDebug("PixelWatchDisplaySettingsFragment", "Unable to fetch wear resources...");
    } else {
      // Wearable resource flag deciding whether the touch lock entry is shown.
      supportsTouchLock = wearableResources.getBoolean(2130837613);
    }
    if (!supportsTouchLock) {
      getPreferenceScreen().removePreference(requirePreference("pref_pixelwatch_touchLock"));
    }
  }
}
