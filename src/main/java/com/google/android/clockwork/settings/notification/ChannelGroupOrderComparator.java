/*
 * Orders notification channel groups for sorting. A group with a null id sorts after a group with
 * an id, and two non-null ids are compared as strings.
 */
package com.google.android.clockwork.settings.notification;

import android.app.NotificationChannelGroup;

import java.util.Comparator;

public final class ChannelGroupOrderComparator implements Comparator {

    // Groups without an id go last, the rest by id.
    @Override
    public final int compare(Object obj1, Object obj2) {
        NotificationChannelGroup group1 = (NotificationChannelGroup) obj1;
        NotificationChannelGroup group2 = (NotificationChannelGroup) obj2;
        if (group1.getId() == null && group2.getId() != null) {
            return 1;
        }
        if (group2.getId() == null && group1.getId() != null) {
            return -1;
        }
        // Example: ids "alerts" and "news" give a negative result, so "alerts" sorts first.
        return group1.getId().compareTo(group2.getId());
    }
}
