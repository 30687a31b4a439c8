/*
 * Pairs each admin-restriction label with a device policy string id and a fallback string
 * resource; RestrictionManager.getTextForLabel looks up the id and uses the resource when the
 * policy gives no replacement text.
 */
package com.google.android.clockwork.settings.v2.viewmodel.restriction;

import com.google.android.apps.wearable.settings.R;

public enum RestrictionLabel {
  GENERAL("Settings.CONTROLLED_BY_ADMIN_SUMMARY", R.string.disabled_by_admin_summary_text),
  ENABLED("Settings.ENABLED_BY_ADMIN_SWITCH_SUMMARY", R.string.enabled_by_admin),
  DISABLED("Settings.DISABLED_BY_ADMIN_SWITCH_SUMMARY", R.string.disabled_by_admin);

  RestrictionLabel(String dpmStringId, int defaultStringRes) {
    this.dpmStringId = dpmStringId;
    this.defaultStringRes = defaultStringRes;
  }

  public final String dpmStringId;
  public final int defaultStringRes;
}
