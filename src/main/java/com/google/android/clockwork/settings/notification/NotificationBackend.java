/*
 * Lazily fetches the system "notification" service binder, wraps it as an INotificationManager
 * proxy and caches it in mINM, so later calls reuse that same proxy.
 */
package com.google.android.clockwork.settings.notification;

import android.app.INotificationManager;
import android.os.ServiceManager;

public class NotificationBackend {
    public INotificationManager mINM;

    public final INotificationManager getNotificationManager() {
        INotificationManager inm = mINM;
        if (inm == null) {
            mINM = INotificationManager.Stub.asInterface(ServiceManager.getService("notification"));
            inm = mINM;
        }
        return inm;
    }
}
