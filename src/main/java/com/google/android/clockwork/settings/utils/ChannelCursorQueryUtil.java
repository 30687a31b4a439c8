/*
 * Answers notification-channel queries described by a Bundle by calling the channels proxy backend
 * and packing the results into a two-column key/value SettingsCursor. It also decodes channel
 * updates from ContentValues. parseQueryAndGetResponse picks one of four query shapes from the
 * bundle keys: blocked state of one package, a single channel, all channels of a package, or
 * blocked state of several packages. Channels travel as marshalled Parcel bytes: cursorForChannels
 * writes them and getChannelFromValues reads them back, so both sides depend on the same
 * NotificationChannel parcel layout.
 */
package com.google.android.clockwork.settings.utils;

import android.app.NotificationChannel;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.clockwork.settings.notification.ChannelsProxyBackend;
import com.google.android.clockwork.settings.provider.ChannelsProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelCursorQueryUtil {

  public static SettingsCursor parseQueryAndGetResponse(
      Context context, Bundle args, ChannelsProperties channelsProperties) {
    ChannelsProxyBackend channelBackEnd = channelsProperties.mChannelsProxyBackend;
    // A single-package key takes precedence over the multi-package key. Within it the blocked flag
    // is checked before a channel id, so a bundle carrying both gets only the blocked state.
    if (args.containsKey("channel_q_package")) {
      if (getBlockedFromArgs(args)) {
        String pkg = getPackageFromArgs(args);
        boolean blocked = !channelBackEnd.areNotificationsEnabledForPackage(getPackageFromArgs(args));

        SettingsCursor cursor = new SettingsCursor();
        // The row's key is the package name and its value is 1 when notifications are disabled, 0
        // otherwise.
        cursor.addRow(blocked ? 1 : 0, pkg);
        return cursor;
      } else if (args.containsKey("channel_q_id")) {
        String pkg = getPackageFromArgs(args);
        String channelId = getChannelIdFromArgs(args);
        // Return channel info
        Map<String, List<NotificationChannel>> map = new HashMap<>();
        NotificationChannel channel = channelBackEnd.getChannel(pkg, channelId);
        // The map key becomes the row's key column, so a single-channel row is keyed by group
        // name, or by an empty string when the channel has no group.
        String group = "";
        if (channel.getGroup() != null) {
          group = channelBackEnd.getGroupNameForChannel(channel, pkg);
        }
        List<NotificationChannel> list = new ArrayList<>();
        list.add(channel);
        map.put(group, list);
        return cursorForChannels(map);
      } else {
        return cursorForChannels(channelBackEnd.getChannelsForApp(getPackageFromArgs(args)));
      }
    } else if (args.containsKey("channel_q_packages") && getBlockedFromArgs(args)) {
      ArrayList<String> pkgNames = getPackagesFromArgs(args);
      // Duplicate package names collapse into one entry, and rows come out in hash order rather
      // than input order.
      Map<String, Boolean> pkgBlockStateMap = new HashMap<>();
      for (String pkgName : pkgNames) {
        boolean pkgBlocked = !channelBackEnd.areNotificationsEnabledForPackage(pkgName);
        pkgBlockStateMap.put(pkgName, pkgBlocked);
      }
      SettingsCursor cursor = new SettingsCursor();
      for (String key : pkgBlockStateMap.keySet()) {
        cursor.addRow(pkgBlockStateMap.get(key) ? 1 : 0, key);
      }
      return cursor;
    } else {
      Log.e("ChannelCursorQueryUtil", "Unknown query type. Query bundle: " + args);
      // Unrecognised bundles yield null instead of an empty cursor, so callers must check for it.
      return null;
    }
  }

  /** BEGIN ****** Helper functions to get channel query/update values from args/contentValues *** */
  public static String getChannelIdFromArgs(Bundle args) {
    return args.getString("channel_q_id");
  }

  public static String getPackageFromValues(ContentValues values) {
    return values.getAsString("channel_u_package");
  }

  public static boolean getBlockFromValues(ContentValues values) {
    return values.getAsBoolean("channel_u_block");
  }

  public static String getPackageFromArgs(Bundle args) {
    return args.getString("channel_q_package");
  }

  public static ArrayList<String> getPackagesFromArgs(Bundle args) {
    return args.getStringArrayList("channel_q_packages");
  }

  public static boolean getBlockedFromArgs(Bundle args) {
    // Bundle.getBoolean returns false when the key is absent, which routes a query to the channel
    // or package branches.
    return args.getBoolean("channel_q_blocked");
  }

  public static NotificationChannel getChannelFromValues(ContentValues values) {
    byte[] channelBytes = values.getAsByteArray("channel_u_channel");
    Parcelable.Creator<NotificationChannel> parcelableCreator = NotificationChannel.CREATOR;
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(channelBytes, 0, channelBytes.length);
    // unmarshall leaves the read position at the end of the data, so it is rewound to 0 before
    // createFromParcel reads.
    parcel.setDataPosition(0);
    NotificationChannel channel = (NotificationChannel) parcelableCreator.createFromParcel(parcel);
    parcel.recycle();
    return channel;
  }

  public static SettingsCursor cursorForChannels(Map<String, List<NotificationChannel>> map) {
    SettingsCursor cursor = new SettingsCursor();
    for (String packageName : map.keySet()) {
      List<NotificationChannel> list = map.get(packageName);
      for (NotificationChannel channel : list) {
        Parcel parcel = Parcel.obtain();
        channel.writeToParcel(parcel, 0);
        // The bytes are taken with marshall before recycle, which returns the Parcel to the pool.
        Object[] rowData = {packageName, parcel.marshall()};
        parcel.recycle();
        cursor.addRow(rowData);
      }
    }
    return cursor;
  }
}
