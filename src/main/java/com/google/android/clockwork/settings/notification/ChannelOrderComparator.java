/*
 * Orders notification channels for sorting. Deleted channels go after live ones, and otherwise
 * channels follow the natural string order of their ids.
 */
package com.google.android.clockwork.settings.notification;

import android.app.NotificationChannel;

import java.util.Comparator;

public final class ChannelOrderComparator implements Comparator {

    // Non-deleted channels first, then by id.
    @Override
    public final int compare(Object obj1, Object obj2) {
        NotificationChannel channel1 = (NotificationChannel) obj1;
        NotificationChannel channel2 = (NotificationChannel) obj2;
        if (channel1.isDeleted() != channel2.isDeleted()) {
            // Boolean.compare puts false before true, so a live channel compared with a deleted
            // one yields -1.
            return Boolean.compare(channel1.isDeleted(), channel2.isDeleted());
        }
        return channel1.getId().compareTo(channel2.getId());
    }
}
