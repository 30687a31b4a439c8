// Part of the stand-in for the watch SDK's modes (com.google.wear.modes): a mode that the user
// turns on or off (configured) and that is active while configured and not overridden by another
// mode. Changes of the active state go to the listeners.
package com.google.wear.modes;

import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.LongSupplier;

public abstract class BaseMode {
    private final ListenerSet<Boolean> mIsActiveListeners = new ListenerSet<>();
    private volatile boolean mConfigured;
    private volatile LongSupplier mOverrides = () -> 0L;
    private volatile Runnable mOnActiveChanged = () -> {};
    private boolean mLastActive;

    BaseMode(boolean configured) {
        mConfigured = configured;
        mLastActive = configured;
    }

    /** Where the bits of getOverriddenReasons come from. */
    void setOverrideSource(LongSupplier overrides) {
        mOverrides = overrides;
        mLastActive = isActive();
    }

    /** Run after this mode turns on or off (the mode manager updates the modes it overrides). */
    void setOnActiveChanged(Runnable onActiveChanged) {
        mOnActiveChanged = onActiveChanged;
    }

    public boolean isActive() {
        return mConfigured && getOverriddenReasons() == 0L;
    }

    public boolean isConfigured() {
        return mConfigured;
    }

    /** Bit set of the reasons other modes hold this mode off; 0 when none does. */
    public long getOverriddenReasons() {
        return mOverrides.getAsLong();
    }

    public void setConfigured(boolean configured) {
        mConfigured = configured;
        updateActive();
    }

    /** Tells the listeners (and the mode manager) when the active state has changed. */
    void updateActive() {
        boolean active = isActive();
        synchronized (this) {
            if (active == mLastActive) {
                return;
            }
            mLastActive = active;
        }
        mIsActiveListeners.notify(active);
        mOnActiveChanged.run();
    }

    public void addIsActiveListener(Executor executor, Consumer<Boolean> listener) {
        mIsActiveListeners.add(executor, listener);
    }

    public void removeIsActiveListener(Consumer<Boolean> listener) {
        mIsActiveListeners.remove(listener);
    }
}
