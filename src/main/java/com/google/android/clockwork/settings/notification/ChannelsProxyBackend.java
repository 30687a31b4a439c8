/*
 * Wraps the notification manager service for a settings screen that works by package name. Most
 * methods first turn the name into a uid through the supplied PackageManager, then make a call
 * through NotificationBackend. Failures are not thrown to the caller: an unknown package or a
 * failed service call is logged or turned into a fallback such as null, false, 0 or an empty map.
 * getChannelsForApp builds the display data, keyed by group name and sorted with the two
 * comparators held as fields. For an app with only the default channel, it reuses getChannel and
 * getGroupNameForChannel instead.
 */
package com.google.android.clockwork.settings.notification;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ChannelsProxyBackend {
    /**
     * Supplies the PackageManager on each call; the untyped Supplier result is cast to
     * PackageManager at every use.
     */
    public final Supplier mPackageManager;
    public final NotificationBackend mNotificationBackend;

    /**
     * Shared comparators with no state, used to sort groups and channels in getChannelsForApp.
     */
    public final ChannelOrderComparator mChannelComparator = new ChannelOrderComparator();
    public final ChannelGroupOrderComparator mChannelGroupComparator = new ChannelGroupOrderComparator();

    public ChannelsProxyBackend(Supplier packageManager, NotificationBackend notificationBackend) {
        mPackageManager = packageManager;
        mNotificationBackend = notificationBackend;
    }

    /**
     * Returns false when the package name can't be resolved to a uid; otherwise the service's
     * answer decides.
     */
    public final boolean areNotificationsEnabledForPackage(String packageName) {
        try {
            PackageManager pm = (PackageManager) mPackageManager.get();
            int uid = pm.getPackageUid(packageName, 0);
            NotificationBackend notificationBackend = mNotificationBackend;
            // A failed call counts as "not banned", so notifications are reported as enabled.
            boolean banned = false;
            try {
                banned = !notificationBackend.getNotificationManager().areNotificationsEnabledForPackage(packageName, uid);
            } catch (Exception e) {
                Log.w("NotificationBackend", "Error calling NoMan", e);
            }
            return !banned;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ChannelsProxyBackend", "Failed to get package UI, returning false", e);
            return false;
        }
    }

    /**
     * Looks up one channel of the package by id. Returns null for an unknown package, a null id or
     * a failed service call.
     */
    public final NotificationChannel getChannel(String packageName, String channelId) {
        try {
            PackageManager pm = (PackageManager) mPackageManager.get();
            int uid = pm.getPackageUid(packageName, 0);
            NotificationBackend notificationBackend = mNotificationBackend;
            if (channelId == null) {
                return null;
            }
            try {
                return notificationBackend.getNotificationManager().getNotificationChannelForPackage(packageName, uid, channelId, null, true);
            } catch (Exception e) {
                Log.w("NotificationBackend", "Error calling NoMan", e);
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
    /**
     * Keys are group names, with an empty string for an unnamed group, and values are channel
     * lists. If the package is unknown or the group query fails, the map comes back empty.
     */
    public final Map getChannelsForApp(String packageName) {
        NotificationBackend notificationBackend = mNotificationBackend;
        Map channelMap = new HashMap();
        List channelList = null;
        // Stays false if the package lookup or the service call fails, which sends control to the
        // group-listing branch below.
        boolean onlyDefaultChannel = false;
        try {
            PackageManager pm = (PackageManager) mPackageManager.get();
            int uid = pm.getPackageUid(packageName, 0);
            try {
                onlyDefaultChannel = notificationBackend.getNotificationManager().onlyHasDefaultChannel(packageName, uid);
            } catch (Exception e) {
                Log.w("NotificationBackend", "Error calling NoMan", e);
            }
        } catch (PackageManager.NameNotFoundException e) {}
        // Key for the single default channel; stays empty when the channel has no group id.
        String groupKey = "";
        if (onlyDefaultChannel) {
            // An app with only the default channel is shown as one list holding the channel with
            // id "miscellaneous".
            NotificationChannel channel = getChannel(packageName, "miscellaneous");
            if (channel.getGroup() != null) {
                groupKey = getGroupNameForChannel(channel, packageName);
            }
            channelList = new ArrayList();
            channelList.add(channel);
            channelMap.put(groupKey, channelList);
        } else {
            try {
                PackageManager pm = (PackageManager) mPackageManager.get();
                int uid = pm.getPackageUid(packageName, 0);
                ParceledListSlice parceledList = null;
                try {
                    parceledList = notificationBackend.getNotificationManager()
                            .getNotificationChannelGroupsForPackage(packageName, uid, false);
                } catch (Exception e) {
                    Log.w("NotificationBackend", "Error calling NoMan", e);
                    // An empty list lets the sort and loop below run normally and leaves the map
                    // empty.
                    parceledList = ParceledListSlice.emptyList();
                }
                channelList = parceledList.getList();
                // Sorting sets the order in which groups are visited below; the HashMap result
                // itself keeps no order.
                Collections.sort(channelList, mChannelGroupComparator);
            } catch (PackageManager.NameNotFoundException e) {}

            if (channelList != null) {
                Iterator groupIterator = channelList.iterator();
                while (groupIterator.hasNext()) {
                    NotificationChannelGroup group = (NotificationChannelGroup) groupIterator.next();
                    // Groups with the same name, or several unnamed groups, share one key, so the
                    // later group in sorted order replaces the earlier list. Example: unnamed
                    // groups with ids "a" and "b" leave only the channels of "b".
                    String key = (group.getName() == null) ? "" : group.getName().toString();
                    List groupChannelList = group.getChannels();
                    // Sorts the list returned by getChannels in place, putting deleted channels
                    // last.
                    Collections.sort(groupChannelList, mChannelComparator);
                    channelMap.put(key, groupChannelList);
                }
            }
        }
        return channelMap;
    }

    /**
     * Returns the channel's group display name. It is empty when the channel has no group id, the
     * group isn't found, the call fails or the group has no name. It is null only when the package
     * can't be resolved.
     */
    public final String getGroupNameForChannel(NotificationChannel channel, String packageName) {
        NotificationChannelGroup group;
        try {
            PackageManager pm = (PackageManager) mPackageManager.get();
            int uid = pm.getPackageUid(packageName, 0);
            NotificationBackend notificationBackend = mNotificationBackend;
            String groupId = channel.getGroup();
            if (groupId == null) {
                group = null;
            } else {
                try {
                    group = notificationBackend.getNotificationManager()
                            .getNotificationChannelGroupForPackage(groupId, packageName, uid);
                } catch (Exception e) {
                    Log.w("NotificationBackend", "Error calling NoMan", e);
                    group = null;
                }
            }
            return (group == null || group.getName() == null) ? "" : group.getName().toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Uses the PackageInfoFlags overload with GET_PERMISSIONS so the result carries permission
     * data; returns null when the package is not found.
     */
    public final PackageInfo getPackageInfoWithPermissions(String packageName) {
        try {
            PackageManager pm = (PackageManager) mPackageManager.get();
            PackageManager.PackageInfoFlags flags =
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
            return pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns false for an unknown package or a RemoteException. Only RemoteException is caught
     * here, so other exceptions from the service reach the caller.
     */
    public final boolean isImportanceLocked(String packageName) {
        try {
            PackageManager pm = (PackageManager) mPackageManager.get();
            int uid = pm.getPackageUid(packageName, 0);
            NotificationBackend notificationBackend = mNotificationBackend;
            try {
                return notificationBackend.getNotificationManager().isImportanceLocked(packageName, uid);
            } catch (RemoteException e) {
                Log.w("NotificationBackend", "Error calling NoMan", e);
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ChannelsProxyBackend", "Failed to check if importance is locked for package: " + packageName);
            return false;
        }
    }

    /**
     * Sends an edited channel back to the service. Returns 1 once the uid is resolved, even if the
     * update then fails and is only logged, and 0 when the package is unknown.
     */
    public final int setChannel(NotificationChannel channel, String packageName) {
        try {
            PackageManager pm = (PackageManager) mPackageManager.get();
            int uid = pm.getPackageUid(packageName, 0);
            NotificationBackend notificationBackend = mNotificationBackend;
            try {
                notificationBackend.getNotificationManager()
                        .updateNotificationChannelForPackage(packageName, uid, channel);
            } catch (Exception e) {
                Log.w("NotificationBackend", "Error calling NoMan", e);
            }
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
    /**
     * Returns true only when the service call completed; returns false for an unknown package or a
     * failed call.
     */
    public final boolean setNotificationsEnabledForPackage(String packageName, boolean enabled) {
        try {
            PackageManager pm = (PackageManager) mPackageManager.get();
            int uid = pm.getPackageUid(packageName, 0);
            NotificationBackend notificationBackend = mNotificationBackend;
            try {
                notificationBackend.getNotificationManager()
                        .setNotificationsEnabledForPackage(packageName, uid, enabled);
                return true;
            } catch (Exception e) {
                Log.w("NotificationBackend", "Error calling NoMan", e);
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ChannelsProxyBackend", "Failed to change notification enabled state for package: "
                    + packageName);
            return false;
        }
    }
}
