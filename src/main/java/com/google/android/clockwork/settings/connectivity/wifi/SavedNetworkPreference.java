/*
 * Preference row for a saved network that carries a public WifiEntry field assigned by callers.
 */
package com.google.android.clockwork.settings.connectivity.wifi;

import android.content.Context;

import com.android.wifitrackerlib.WifiEntry;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

/** Preference which represents a saved network. */
public class SavedNetworkPreference extends WearPreference {

  /**
   * Stays null until a caller sets it.
   */
  public WifiEntry mWifiEntry;

  public SavedNetworkPreference(Context context) {
    super(context);
  }
}
