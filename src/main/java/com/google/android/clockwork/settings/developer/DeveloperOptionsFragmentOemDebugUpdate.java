/*
 * Runs on the UI thread with fields filled in by the lookup beforehand. If the fragment is still
 * added, it finds the "pref_oemDebug" preference or creates it once and adds it. It then sets the
 * title and a summary, and attaches a click listener that carries the lookup and the activity
 * component.
 */
package com.google.android.clockwork.settings.developer;

import android.content.ComponentName;
import android.text.TextUtils;

import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

/** Updates the UI for OemDebug. */
public final class DeveloperOptionsFragmentOemDebugUpdate implements Runnable {

  /**
   * Must be set before run, which dereferences it without a null check.
   */
  public DeveloperOptionsFragmentOemDebugLookup lookup;
  public String title;
  public ComponentName component;

  @Override
  public final void run() {
    DeveloperOptionsFragmentOemDebugLookup lookup = this.lookup;
    String oemDebugTitle = this.title;
    ComponentName oemDebugComponent = this.component;
    // The fragment may have been removed between posting and running, so nothing is changed then.
    if (lookup.fragment.isAdded()) {
      Preference oemDebugPreference =
          lookup.fragment.findPreference("pref_oemDebug");
      // Created only on the first run; later runs reuse the same preference.
      if (oemDebugPreference == null) {
        oemDebugPreference = new WearPreference(lookup.fragment.getContext());
        oemDebugPreference.setKey("pref_oemDebug");
        lookup.fragment.getPreferenceScreen().addPreference(oemDebugPreference);
      }
      oemDebugPreference.setTitle(R.string.pref_oemDebug);
      // A null or empty activity label falls back to the default summary string.
      oemDebugPreference.setSummary(
          TextUtils.isEmpty(oemDebugTitle)
              ? lookup.fragment.getString(R.string.pref_oemDebug_summary)
              : oemDebugTitle);
      DeveloperOptionsFragmentClickListener clickListener =
          new DeveloperOptionsFragmentClickListener((byte) 1);
      clickListener.owner = lookup;
      clickListener.component = oemDebugComponent;
      oemDebugPreference.setOnPreferenceClickListener(clickListener);
    }
  }
}
