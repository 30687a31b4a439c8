// Stand-in for the watch SDK's com.google.wear.services.WearServices (not served by any registry):
// hands out the wear-services managers, one per process.
package com.google.wear.services;

import android.content.Context;

import com.google.wear.services.notification.NotificationManager;
import com.google.wear.services.remoteevents.RemoteEventsManager;

public final class WearServices {
    private static WearServices sInstance;
    /** The application sInstance belongs to; a new application (process) gets a new one. */
    private static Context sApplication;

    private final RemoteEventsManager mRemoteEventsManager = new RemoteEventsManager();
    private final NotificationManager mNotificationManager = new NotificationManager();

    private WearServices() {}

    public static synchronized WearServices getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (sInstance == null || application != sApplication) {
            sInstance = new WearServices();
            sApplication = application;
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
