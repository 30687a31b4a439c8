/*
 * The constructor builds a ChannelsProxyBackend over the application's package manager and seeds
 * three mutable state flows from it: notifications enabled, nonempty channel groups, and whether
 * the app can be promoted to live updates. Two receivers registered at the end refresh the first
 * two flows by querying the backend again. The third flow is read once and never refreshed. Each
 * mutable flow has a read-only view for collectors, and isUserConfigurable and loadChannels query
 * the backend directly on every call.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.clockwork.settings.notification.ChannelsProxyBackend;
import com.google.android.clockwork.settings.notification.NotificationBackend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import kotlin.collections.ArraysKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Exposes one package's notification state as read-only state flows, kept current by broadcast
 * receivers registered on the application until close.
 */
public class NotificationDetailsDataSource implements AutoCloseable {

  public final Application application;
  public final String packageName;
  public final ChannelsProxyBackend backend;
  /**
   * Read-only view for collectors. Only this class writes the underscored flow, in the constructor
   * and in the block-state receiver.
   */
  public final StateFlow<Boolean> areNotificationsEnabled;
  public final MutableStateFlow<Boolean> _areNotificationsEnabled;
  /**
   * Groups as built by loadChannels, each holding at least one channel.
   */
  public final StateFlow<List<NotificationChannelGroup>> notificationChannels;
  public final MutableStateFlow<List<NotificationChannelGroup>> _notificationChannels;

  /**
   * Written only in the constructor; no receiver refreshes it.
   */
  public final MutableStateFlow<Boolean> _areLiveUpdatesEnabled;
  public final StateFlow<Boolean> areLiveUpdatesEnabled;

  /**
   * Kept as fields so close can unregister these exact instances.
   */
  public final BroadcastReceiver blockStateReceiver;
  public final BroadcastReceiver channelBlockStateReceiver;

  static {
    // Builds and discards a stateless companion.
    new NotificationDetailsDataSource$Companion(0);
  }

  public NotificationDetailsDataSource(Application application, String packageName) {
    // A null application fails here with NullPointerException.
    application.getClass();
    this.application = application;
    this.packageName = packageName;

    // Each get asks the application again; the same supplier also feeds the uid lookup below.
    Supplier<PackageManager> packageManagerSupplier =
        () -> {
            return application.getPackageManager();
        };
    NotificationBackend notificationBackend = new NotificationBackend();
    backend = new ChannelsProxyBackend(packageManagerSupplier, notificationBackend);

    this._areNotificationsEnabled =
        StateFlowKt.MutableStateFlow(
            backend.areNotificationsEnabledForPackage(packageName));

    this.areNotificationsEnabled = FlowKt.asStateFlow(_areNotificationsEnabled);

    // loadChannels reads the backend field, so it must run after the backend is assigned.
    this._notificationChannels = StateFlowKt.MutableStateFlow(loadChannels());
    this.notificationChannels = FlowKt.asStateFlow(_notificationChannels);

    // Whether the app's notifications may be promoted to live updates.
    boolean canBePromoted = false;
    try {
      // An unknown package throws NameNotFoundException, which skips the reflective call and
      // leaves the value false.
      int packageUid = packageManagerSupplier.get().getPackageUid(packageName, 0);
      try {
        // Called by name: the method is newer than the platform this is built against.
        Object notificationManager = notificationBackend.getNotificationManager();
        // Any failure here, including a missing method or a null result that cannot unbox, is
        // logged and leaves the value false.
        canBePromoted = (Boolean) notificationManager.getClass()
            .getMethod("appCanBePromoted", String.class, int.class)
            .invoke(notificationManager, packageName, packageUid);
      } catch (Exception e) {
        Log.w("NotificationBackend", "Error calling NoMan", e);
      }
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("ChannelsProxyBackend", "Failed to get package UI, returning false", e);
    }
    this._areLiveUpdatesEnabled = StateFlowKt.MutableStateFlow(canBePromoted);
    this.areLiveUpdatesEnabled = FlowKt.asStateFlow(_areLiveUpdatesEnabled);

    // Both receivers stay registered until close.
    this.blockStateReceiver =
        new BroadcastReceiver() {
          @Override
          public final void onReceive(Context context, Intent intent) {
            context.getClass();
            intent.getClass();
            // Ignores the intent's extras and asks the backend again for this package.
            _areNotificationsEnabled.setValue(backend.areNotificationsEnabledForPackage(packageName));
          }
        };
    this.application.registerReceiver(
        blockStateReceiver, new IntentFilter("android.app.action.APP_BLOCK_STATE_CHANGED"));
    // Block changes to a channel and to a channel group can both alter the group list, so one
    // receiver handles both.
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.app.action.NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED");
    intentFilter.addAction("android.app.action.NOTIFICATION_CHANNEL_GROUP_BLOCK_STATE_CHANGED");
    this.channelBlockStateReceiver =
        new BroadcastReceiver() {
          @Override
          public final void onReceive(Context context, Intent intent) {
            context.getClass();
            intent.getClass();
            // Replaces the whole list on each broadcast.
            _notificationChannels.setValue(loadChannels());
          }
        };
    this.application.registerReceiver(channelBlockStateReceiver, intentFilter, 4);
  }

  /** Unregisters both receivers; the flows keep their last values. */
  @Override
  public final void close() {
    // Each unregister call throws IllegalArgumentException if that receiver is no longer
    // registered, so a second close fails.
    application.unregisterReceiver(blockStateReceiver);
    application.unregisterReceiver(channelBlockStateReceiver);
  }

  /**
   * Returns false when importance is locked or when package or application info is missing;
   * otherwise the target SDK and the requested permissions decide.
   */
  public final boolean isUserConfigurable() {
    if (backend.isImportanceLocked(packageName)) {
      return false;
    }
    PackageInfo packageInfo = null;
    // Any exception, not only a missing package, leaves packageInfo null.
    try {
      packageInfo = backend.getPackageInfoWithPermissions(packageName);
    } catch (Exception e) {
      // Treated as not configurable below.
    }
    if (packageInfo == null) {
      return false;
    }
    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
    if (applicationInfo == null) {
      return false;
    }
    // Apps targeting below API 33 need no notification permission.
    if (applicationInfo.targetSdkVersion < 33) {
      return true;
    }
    // A null array means no permissions were requested, so the result is false.
    String[] requestedPermissions = packageInfo.requestedPermissions;
    return requestedPermissions != null
        && ArraysKt.contains(requestedPermissions, "android.permission.POST_NOTIFICATIONS");
  }

  public final List<NotificationChannelGroup> loadChannels() {
    // Group name keys map to channel lists, and this map's iteration order sets the order of the
    // returned list.
    Map channelsForApp = backend.getChannelsForApp(packageName);

    List<NotificationChannelGroup> list = new ArrayList<>();
    Iterator iterator = channelsForApp.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      String groupName = (String) entry.getKey();
      List channels = (List) entry.getValue();
      // Empty groups are dropped and an empty name becomes null: entries "" to [a] and "g" to []
      // yield a single group with a null name.
      if (!channels.isEmpty()) {
        list.add(new NotificationChannelGroup(groupName.length() == 0 ? null : groupName, channels));
      }
    }
    return list;
  }
}
