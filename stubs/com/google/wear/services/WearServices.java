// Stand-in for the watch SDK's com.google.wear.services.WearServices (not served by any registry):
// hands out the wear-services managers, one per process.
package com.google.wear.services;

import android.content.Context;

import com.google.wear.services.notification.NotificationManager;
import com.google.wear.services.remoteevents.RemoteEventsManager;

public final class WearServices {
    private static WearServices sInstance;

    private final RemoteEventsManager mRemoteEventsManager = new RemoteEventsManager();
    private final NotificationManager mNotificationManager = new NotificationManager();

    private WearServices() {}

    public static synchronized WearServices getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WearServices();
        }
        return sInstance;
    }

    /** The manager of type {@code managerClass}, or null if wear services have none. */
    public <T> T getWearManager(Class<T> managerClass) {
        if (managerClass == RemoteEventsManager.class) {
            return managerClass.cast(mRemoteEventsManager);
        }
        if (managerClass == NotificationManager.class) {
            return managerClass.cast(mNotificationManager);
        }
        return null;
    }
}
