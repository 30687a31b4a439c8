// Stand-in for the watch SDK's com.google.wear.services.notification.NotificationManager (not
// served by any registry): keeps the set of apps whose notifications the user muted; each call's
// callback hears whether the mute state changed.
package com.google.wear.services.notification;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class NotificationManager {
    private final Set<String> mMutedPackages = new HashSet<>();

    /** Made by {@link com.google.wear.services.WearServices}. */
    public NotificationManager() {}

    public void muteApp(MuteAppInfo info, Executor executor, Consumer<Boolean> callback) {
        boolean changed;
        synchronized (this) {
            changed = mMutedPackages.add(info.getPackageName());
        }
        executor.execute(() -> callback.accept(changed));
    }

    public void unmuteApp(MuteAppInfo info, Executor executor, Consumer<Boolean> callback) {
        boolean changed;
        synchronized (this) {
            changed = mMutedPackages.remove(info.getPackageName());
        }
        executor.execute(() -> callback.accept(changed));
    }

    public synchronized boolean isAppMuted(String packageName) {
        return mMutedPackages.contains(packageName);
    }
}
