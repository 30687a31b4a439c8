/*
 * Click action for the backup button: it launches the stored intent, already flagged for a new
 * task, through the preference's navigator and returns Unit.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import android.content.Intent;

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackupSettingPreference$LaunchBackupSettings implements Function0 {
  public BackupSettingPreference preference;
  /**
   * Set only when the helper returned a non-null intent, since no action is created otherwise.
   */
  public Intent intent;

  @Override
  public final Object invoke() {
      BackupSettingPreference backupSettingPreference = preference;
      Intent launchIntent = intent;
      backupSettingPreference.navigator.getClass();
      backupSettingPreference.navigator.launchIntent(launchIntent);
      return Unit.INSTANCE;
  }
}
