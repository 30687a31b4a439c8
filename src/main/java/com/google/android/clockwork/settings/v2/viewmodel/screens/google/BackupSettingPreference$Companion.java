/*
 * Builds the backup setting button by passing the context's navigator and a new
 * BackupSettingsHelper for the application to the preference constructor, which does the rest of
 * the work.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import com.google.android.clockwork.settings.BackupSettingsHelper;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

public final class BackupSettingPreference$Companion implements PreferenceFactory {
  private BackupSettingPreference$Companion() {}

  public BackupSettingPreference$Companion(int defaultMarker) {
    this();
  }

  @Override
  public final ItemPreference create(PreferenceContext context) {
    // Null check on the context; the constructor checks the navigator again.
    context.getClass();
    return new BackupSettingPreference(
        context.navigator, new BackupSettingsHelper(context.application));
  }
}
