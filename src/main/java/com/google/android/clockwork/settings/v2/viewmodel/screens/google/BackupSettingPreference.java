/*
 * Builds the backup setting button in its constructor from a navigator and a BackupSettingsHelper.
 * The helper supplies the intent for the backup settings screen. When that intent is null, the
 * button gets no click behavior and a false second state flag. When the intent exists, the flag
 * also depends on whether the backup service is active, and clicks run a launch action that holds
 * this preference and the intent and uses this preference's navigator. All fields are final and
 * set once.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import android.content.Intent;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.BackupSettingsHelper;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;

import java.lang.invoke.VarHandle;

import kotlin.collections.ArraysKt;

public class BackupSettingPreference extends ButtonPreference {
  public static final BackupSettingPreference$Companion Companion =
      new BackupSettingPreference$Companion(0);
  public final Navigator navigator;
  public final String key;
  public final ButtonItemAdapter.ButtonUiState initialState;
  public final ButtonClickBehavior clickBehavior;

  public BackupSettingPreference(Navigator navigator, BackupSettingsHelper helper) {
    super();
    // A null navigator throws here, before the helper is queried.
    navigator.getClass();
    this.navigator = navigator;
    Intent intent = helper.getIntentForBackupSettings();
    if (intent != null) {
      // The backup settings screen starts in a new task.
      intent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else {
      intent = null;
    }

    this.key = PrefKeys.GOOGLE_BACKUP_SETTING.key;
    final IconProvider.FromResource icon =
        new IconProvider.FromResource(R.drawable.ic_cc_settings_backup);
    StringResourceProvider.Companion companion = StringResourceProvider.Companion;
    Object[] formatArgs = new Object[0];
    companion.getClass();
    final StringResourceProvider.FromResource label =
        new StringResourceProvider.FromResource(R.string.pref_backup, ArraysKt.toList(formatArgs));
    // The second flag is true only when the backup service is active and an intent exists; for
    // example, an active service with no intent still yields false.
    this.initialState = new ButtonItemAdapter.ButtonUiState(true, helper.isBackupServiceActive() && intent != null, null, true, icon, label, null, null);
    ButtonClickBehavior behaviour;
    if (intent != null) {
      BackupSettingPreference$LaunchBackupSettings action =
          new BackupSettingPreference$LaunchBackupSettings();
      // The action receives this before the constructor finishes; it reads navigator only inside
      // invoke.
      action.preference = this;
      action.intent = intent;
      // The fence orders the action's field writes before the action is wrapped and stored.
      VarHandle.storeStoreFence();
      behaviour = new ButtonClickBehavior.PerformAction(action);
    } else {
      // Without an intent a click does nothing, which matches the false state flag.
      behaviour = ButtonClickBehavior.None.INSTANCE;
    }
    this.clickBehavior = behaviour;
  }

  @Override
  public final ButtonClickBehavior getClickBehavior() {
    return clickBehavior;
  }

  @Override
  public ButtonItemAdapter.ButtonUiState getInitialState() {
    return initialState;
  }

  @Override
  public final String getKey() {
    return key;
  }
}
