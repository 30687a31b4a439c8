/*
 * Builds the Google services settings screen from the prefs_google XML, then decides whether each
 * entry stays. The assistant, backup, parental controls and password manager entries are each
 * given a launch intent or removed from the preference screen, and the accounts entry is removed
 * on local edition devices. Each decision rests on a lookup done once in onCreatePreferences, so
 * the screen reflects device state at creation time. The backup helper, metadata resolver and
 * local-edition check are reached through public, non-final methods, so a subclass can replace
 * those lookups without touching the pruning logic.
 */
package com.google.android.clockwork.settings.google;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.BackupSettingsHelper;
import com.google.android.clockwork.settings.IBackupSettingsHelper;
import com.google.android.clockwork.settings.ParentalControlsModelImpl;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.MetaDataResolver;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.utils.FeatureManager;

/** This Fragment houses the Google Services settings for Clockwork devices */
public class GoogleSettingsFragment extends SettingsPreferenceFragmentCompat {

  /**
   * These keys must match preference keys in prefs_google, since findPreference looks entries up
   * by these strings and each result is used without a null check.
   */
  static final String KEY_PREF_PASSWORD_MANAGER = "pref_passwordManager";
  static final String KEY_PREF_ASSISTANT_SETTING = "pref_assistantSetting";
  static final String KEY_PREF_ACCOUNTS = "pref_accountSetting";
  static final String KEY_PREF_BACKUP = "pref_backupSetting";
  private static final String TAG = "GoogleSettingsFragment";

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    useWearMaterialPreferences = true;

    addPreferencesFromResource(R.xml.prefs_google);

    // Assistant Setting
    Preference assistantPreference = findPreference(KEY_PREF_ASSISTANT_SETTING);
    String subActivityPackage = getActivity().getString(R.string.assistant_package);
    String subActivityAction = getActivity().getString(R.string.assistant_settings_action);

    Intent fullIntent =
        new Intent()
            .setAction(subActivityAction)
            .setPackage(subActivityPackage)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

    // A null resolver means no metadata could be resolved for the assistant settings intent, so
    // the entry is dropped rather than shown with no title or target.
    MetaDataResolver resolver = getMetaDataResolver(fullIntent);
    if (resolver == null) {
      LogUtils.logDebug(TAG, "Failed to resolve assistant settings metadata");
      getPreferenceScreen().removePreference(assistantPreference);
    } else {
      assistantPreference.setTitle(resolver.getResourceString());
      // The icon id is the int stored under the com.android.settings.icon metadata key, loaded
      // through the resolver's mApplicationResource with no theme.
      assistantPreference.setIcon(
          resolver.mApplicationResource.getDrawable(
              resolver.mMetaData.getInt("com.android.settings.icon"), null));
      assistantPreference.setIntent(fullIntent);
    }

    // Accounts
    Preference accountPreference = findPreference(KEY_PREF_ACCOUNTS);
    // Removing preference for Local Edition devices.
    if (isLocalEditionDevice()) {
      // On other devices the accounts entry keeps whatever target the XML gives it.
      getPreferenceScreen().removePreference(accountPreference);
    }

    // Backup settings
    /*
     It will be removed if the backup service is not active
     or if no activity to launch the backup settings is available.
    */
    Preference backupPreference = findPreference(KEY_PREF_BACKUP);
    IBackupSettingsHelper backupHelper = getBackupHelper();

    // Backup is kept only when both checks pass: the service is active and the helper returns a
    // non-null settings intent; failing either removes the entry.
    if (!backupHelper.isBackupServiceActive()) {
      getPreferenceScreen().removePreference(backupPreference);
    } else {
      Intent backupSettingsIntent = backupHelper.getIntentForBackupSettings();

      if (backupSettingsIntent == null) {
        getPreferenceScreen().removePreference(backupPreference);
      } else {
        backupPreference.setIntent(backupSettingsIntent);
      }
    }

    // Parental controls
    Preference parentalControlPreferences = findPreference("pref_parentalControls");
    Context context = getContext();
    ActivityManager.getCurrentUser();
    context.getSystemService(DevicePolicyManager.class);
    context.getPackageManager();
    // The model gets its context by direct field assignment before getParentalControlsIntent is
    // called, so that order must be kept.
    ParentalControlsModelImpl parentalControlsModel = new ParentalControlsModelImpl();
    parentalControlsModel.mContext = context;
    Intent parentalControlsIntent = parentalControlsModel.getParentalControlsIntent();

    if (parentalControlsIntent == null) {
      getPreferenceScreen().removePreference(parentalControlPreferences);
    } else {
      parentalControlPreferences.setIntent(parentalControlsIntent);
    }

    Preference passwordManager = findPreference(KEY_PREF_PASSWORD_MANAGER);
    // When the flag is true the entry still needs a launchable activity, checked below.
    if (!getContext().getResources().getBoolean(R.bool.config_showPasswordManagerSettings)) {
      // Removing preference for devices configured not to show password manager settings
      getPreferenceScreen().removePreference(passwordManager);
    } else {
      Intent intent =
          new Intent()
              .setPackage("com.google.android.gms")
              .setAction("com.google.android.gms.credential_manager.PASSWORD_MANAGER")
              .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      ActivityInfo activityInfo =
          intent.resolveActivityInfo(getContext().getPackageManager(), intent.getFlags());
      // A resolved but non-exported activity can't be started from another package, so it counts
      // as unavailable and the entry is removed.
      boolean isPasswordManagerSettingAvailable =
          activityInfo != null && activityInfo.exported;
      if (isPasswordManagerSettingAvailable) {
        passwordManager.setIntent(intent);
      } else {
        getPreferenceScreen().removePreference(passwordManager);
      }
    }
  }

  /**
   * Creates a fresh helper from the current context on each call.
   */
  public IBackupSettingsHelper getBackupHelper() {
    return new BackupSettingsHelper(getContext());
  }

  public MetaDataResolver getMetaDataResolver(Intent intent) {
    return MetaDataResolver.create(getContext(), intent);
  }

  public boolean isLocalEditionDevice() {
    return ((FeatureManager) FeatureManager.INSTANCE.get(getContext())).isLocalEditionDevice();
  }
}
