/*
 * Builds the notification settings screen for one installed app: a top switch that turns all of
 * the app's notifications on or off, followed by one switch per notification channel, grouped by
 * section. The app switch writes through ChannelsProxyBackend and then reads the state back. Only
 * when the read-back matches does it tell the Wear NotificationManager to mute or unmute the app.
 * Each channel switch mutates its NotificationChannel's importance and writes the channel back.
 * The switch-enabled decision made for the app switch is also passed to every channel switch.
 */
package com.google.android.clockwork.settings.apps;

import static android.app.NotificationManager.IMPORTANCE_DEFAULT;
import static android.app.NotificationManager.IMPORTANCE_NONE;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.preference.PreferenceGroup;

import com.android.settingslib.applications.ApplicationsState;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.concurrent.Executors;
import com.google.android.clockwork.common.concurrent.IExecutors;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreferenceCategory;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.settings.notification.ChannelsProxyBackend;
import com.google.android.clockwork.settings.notification.NotificationBackend;
import com.google.wear.services.WearServices;
import com.google.wear.services.notification.MuteAppInfo;
import com.google.wear.services.notification.NotificationManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Shows the notification settings of one of the installed applications.
 */
public class AppsNotificationDetailFragment extends AppInfoBase {
  private static final String TAG = "AppsNotifDetail";

  /**
   * Package-private and created in onCreatePreferences only while still null, so a value assigned
   * before that call is kept.
   */
  NotificationManager mNotificationManager;
  ChannelsProxyBackend mChannelsProxyBackend;

  /**
   * Reassigned on every onCreatePreferences call; supplies the background executor for the mute
   * and unmute calls.
   */
  public IExecutors mIExecutors;

  /**
   * Here we always show all channels of the app.
   */
  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    super.onCreatePreferences(savedInstanceState, rootKey);
    // Without an app entry nothing is inflated or added, so the screen stays empty.
    if (mAppEntry == null) {
      Log.w(TAG, "Notification settings started for non-existing application");
      return;
    }
    if (mChannelsProxyBackend == null) {
      mChannelsProxyBackend = new ChannelsProxyBackend(() -> getContext().getPackageManager(),
          new NotificationBackend());
    }
    if (mNotificationManager == null) {
      mNotificationManager = WearServices.getInstance(getContext()).getWearManager(
          NotificationManager.class);
    }

    mIExecutors = Executors.INSTANCE.get(getContext());
    addPreferencesFromResource(R.xml.prefs_notification_detail);

    // Relies on the inflated XML containing this key; the next line dereferences the result
    // without a check.
    WearPreferenceCategory permissionScreen = findPreference("pref_appPermission");
    permissionScreen.setTitle(mAppEntry.label);


    Context context = getContext();
    WearSwitchPreference notificationPermissionSwitch = new WearSwitchPreference(context);
    // Read once here; the title and checked state change later only through the listener below.
    boolean areNotificationsEnabledForPackage = mChannelsProxyBackend.areNotificationsEnabledForPackage(
        mAppEntry.info.packageName);
    notificationPermissionSwitch.setChecked(areNotificationsEnabledForPackage);

    // Disable the toggle for apps that are non-blockable by user.
    String permissionPackageName = mAppEntry.info.packageName;
    boolean switchEnabled;
    // Decides whether the user may toggle the app. Locked importance gives false, and missing
    // package info gives false. Target SDK 33 with POST_NOTIFICATIONS requested gives true, target
    // 33 without it gives false, and target 32 gives true.
    if (!mChannelsProxyBackend.isImportanceLocked(permissionPackageName)) {
      PackageInfo packageInfo =
          mChannelsProxyBackend.getPackageInfoWithPermissions(permissionPackageName);
      if (packageInfo != null) {
        if (packageInfo.applicationInfo.targetSdkVersion >= 33) {
          // Apps targeting SDK 33 or higher are only blockable if they request the permission.
          String[] requestedPermissions = packageInfo.requestedPermissions;
          switchEnabled = requestedPermissions != null
              && Arrays.asList(requestedPermissions)
                  .contains("android.permission.POST_NOTIFICATIONS");
        } else {
          switchEnabled = true;
        }
      } else {
        switchEnabled = false;
      }
    } else {
      switchEnabled = false;
    }
    notificationPermissionSwitch.setEnabled(switchEnabled);
    if (areNotificationsEnabledForPackage) {
      notificationPermissionSwitch.setTitle(
          R.string.app_notifications_detail_permission_switch_on);
    } else {
      notificationPermissionSwitch.setTitle(
          R.string.app_notifications_detail_permission_switch_off);
    }

    notificationPermissionSwitch.setOnPreferenceChangeListener((preference, newValue) -> {
      // A non-Boolean value is accepted as the new state without writing anything.
      if (!(newValue instanceof Boolean)) {
        Log.e(TAG, "Cannot convert switch preference value to boolean.");
        return true;
      }

      boolean enabled = Boolean.TRUE.equals(newValue);
      String packageName = mAppEntry.info.packageName;
      boolean shouldLog;
      int originDeniedReason;
      mChannelsProxyBackend.setNotificationsEnabledForPackage(packageName, enabled);
      // True only if the backend now reports the requested state, for example enabled=false and a
      // read-back of false. It gates the mute or unmute call, the title change and the return
      // value.
      shouldLog = mChannelsProxyBackend.areNotificationsEnabledForPackage(packageName) ==
          enabled;

      // Location reported with the mute/unmute request.
      try {
        int settingValue = Settings.Global.getInt(getContext().getContentResolver(),
            "consistent_notification_blocking_enabled");
        // Reason code sent with the request is 5 when the global setting equals exactly 1, and 4
        // for any other value or when the setting is absent.
        originDeniedReason = (settingValue == 1) ? 5 : 4;
      } catch (Settings.SettingNotFoundException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, "Setting CONSISTENT_NOTIFICATION_BLOCKING_ENABLED not found: " + e);
        }
        originDeniedReason = 4;
      }
      if (shouldLog) {
        if (enabled) {
          LogUtil.logDOrNotUser(TAG, "Calling unmuteApp API from Settings for %s in location %s",
              packageName, originDeniedReason);
          // The result callback is empty, so the outcome of the mute or unmute call is not acted
          // on.
          mNotificationManager.unmuteApp(new MuteAppInfo(originDeniedReason, packageName),
              mIExecutors.getBackgroundExecutor(),
              result -> { });
        } else {
          LogUtil.logDOrNotUser(TAG, "Calling muteApp API from Settings for %s in location %s",
              packageName, originDeniedReason);
          mNotificationManager.muteApp(new MuteAppInfo(originDeniedReason, packageName),
              mIExecutors.getBackgroundExecutor(),
              result -> { });
        }
      } else {
        Log.e(TAG, "Failed to update notification permission for package: "
            + packageName + ", new state: " + enabled);
      }

      if (shouldLog) {
        if (enabled) {
          notificationPermissionSwitch.setTitle(
              R.string.app_notifications_detail_permission_switch_on);
        } else {
          notificationPermissionSwitch.setTitle(
              R.string.app_notifications_detail_permission_switch_off);
        }
      }
      // Returning false rejects the change, so the switch keeps its previous checked state when
      // the backend did not apply it.
      return shouldLog;
    });

    permissionScreen.addPreference(notificationPermissionSwitch);

    Context prefContext = getContext();
    PreferenceGroup screen = getPreferenceScreen();

    final String packageName = mAppEntry.info.packageName;
    // Channels grouped by section name; the empty-string key holds channels that are not in a
    // section.
    Map<String, List<NotificationChannel>> channelsListBySection =
        mChannelsProxyBackend.getChannelsForApp(packageName);
    // Process header prefs in first group.
    if (channelsListBySection.containsKey("") && !channelsListBySection.get("").isEmpty()) {
      List<NotificationChannel> headerChannels = channelsListBySection.get("");
      WearPreferenceCategory group = new WearPreferenceCategory(prefContext);
      group.setTitle(R.string.app_notifications_detail_categories);
      screen.addPreference(group);
      for (NotificationChannel channel : headerChannels) {
        group.addPreference(createMuteChannelSwitch(prefContext, channel, packageName,
            switchEnabled));
      }
    }
    // Process section prefs in subsequent groups.
    for (Map.Entry<String, List<NotificationChannel>> channelsBySection :
        channelsListBySection.entrySet()) {
      // Skipped here because the empty-key channels were already placed in the header group above.
      if (channelsBySection.getKey().isEmpty()) {
        continue;
      }

      WearPreferenceCategory group = new WearPreferenceCategory(prefContext);
      screen.addPreference(group);
      // The section key itself is used as the group title.
      group.setTitle(channelsBySection.getKey());

      // This is a channel section.
      // Process each channel in the section, adding it to the group.
      for (NotificationChannel channel : channelsBySection.getValue()) {
        group.addPreference(createMuteChannelSwitch(prefContext, channel, packageName,
            switchEnabled));
      }
    }
  }

  /** Creates a switch that mutes or unmutes a single notification channel. */
  public final WearSwitchPreference createMuteChannelSwitch(Context context,
      final NotificationChannel channel, final String packageName, boolean enableOnClick) {
    WearSwitchPreference channelPreference = new WearSwitchPreference(context);
    channelPreference.setTitle(channel.getName());
    // Any importance other than NONE counts as on.
    channelPreference.setChecked(channel.getImportance() != IMPORTANCE_NONE);

    // A non-blockable channel can only be switched while the app toggle is enabled or the
    // channel is already muted.
    channelPreference.setEnabled(enableOnClick
        || channel.isBlockable()
        || channel.getImportance() == IMPORTANCE_NONE);

    channelPreference.setOnPreferenceChangeListener((pref, o) -> {
      // Turning a channel back on always sets DEFAULT, whatever level it had before; for example,
      // a HIGH channel switched off and on returns at DEFAULT.
      int importance = Boolean.TRUE.equals(o)
          ? IMPORTANCE_DEFAULT
          : IMPORTANCE_NONE;
      // Mutates the same channel object captured by the listener, so later toggles start from this
      // importance before it is written back.
      channel.setImportance(importance);
      mChannelsProxyBackend.setChannel(channel, packageName);
      // Always accepts the change; the outcome of setChannel does not affect the switch.
      return true;
    });

    return channelPreference;
  }

  /**
   * Does nothing, so this screen is not rebuilt when the app entry is refreshed.
   */
  @Override
  public final void refreshPrefs(ApplicationsState.AppEntry entry) { }
}
