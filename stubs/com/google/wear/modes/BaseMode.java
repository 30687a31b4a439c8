// Part of the stand-in for the watch SDK's modes (com.google.wear.modes): a mode that the user
// turns on or off (configured) and that is active while configured and not overridden by the
// system. Changes of the active state go to the listeners.
package com.google.wear.modes;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public abstract class BaseMode {
    private final ListenerSet<Boolean> mIsActiveListeners = new ListenerSet<>();
    private boolean mConfigured;
    private long mOverriddenReasons;

    BaseMode(boolean configured) {
        mConfigured = configured;
    }

    public synchronized boolean isActive() {
        return mConfigured && mOverriddenReasons == 0L;
    }

    public synchronized boolean isConfigured() {
        return mConfigured;
    }

    /** Bit set of the reasons the system holds the mode away from its configured state. */
    public synchronized long getOverriddenReasons() {
        return mOverriddenReasons;
    }

    public void setConfigured(boolean configured) {
        boolean wasActive;
        boolean active;
        synchronized (this) {
            wasActive = isActive();
            mConfigured = configured;
            active = isActive();
        }
        if (wasActive != active) {
            mIsActiveListeners.notify(active);
        }
    }

    public void addIsActiveListener(Executor executor, Consumer<Boolean> listener) {
        mIsActiveListeners.add(executor, listener);
    }

    public void removeIsActiveListener(Consumer<Boolean> listener) {
        mIsActiveListeners.remove(listener);
    }
}
