// Stand-in for the watch SDK's BatterySaverMode (com.google.wear.modes, not served by any
// registry): the battery-saver level the user set (0 off, 1 on), kept in the process; listeners
// hear when the active level changes.
package com.google.wear.modes;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class BatterySaverMode {
    private final ListenerSet<Integer> mActiveLevelListeners = new ListenerSet<>();
    private volatile int mConfiguredLevel;
    private volatile Runnable mOnActiveChanged = () -> {};

    BatterySaverMode() {}

    /** Run after the active level changes (the mode manager updates the modes it overrides). */
    void setOnActiveChanged(Runnable onActiveChanged) {
        mOnActiveChanged = onActiveChanged;
    }

    public int getActiveLevel() {
        return mConfiguredLevel;
    }

    public void setConfiguredLevel(int level) {
        boolean changed;
        synchronized (this) {
            changed = mConfiguredLevel != level;
            mConfiguredLevel = level;
        }
        if (changed) {
            mActiveLevelListeners.notify(level);
            mOnActiveChanged.run();
        }
    }

    public void addActiveLevelListener(Executor executor, Consumer<Integer> listener) {
        mActiveLevelListeners.add(executor, listener);
    }

    public void removeActiveLevelListener(Consumer<Integer> listener) {
        mActiveLevelListeners.remove(listener);
    }
}
