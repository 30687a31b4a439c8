// Stand-in for the watch SDK's com.google.wear.tether.TetherConfigurationClient (no public
// artifact; the tether service behind it is part of the watch's system). Here the watch is fully
// tethered (configuration 0) and every feature is available (state 1); a listener is told the
// current value on its executor when it is added, and is kept until removed.
package com.google.wear.tether;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public class TetherConfigurationClient {
    private static final int CONFIGURATION_TETHERED = 0;
    private static final int FEATURE_AVAILABLE = 1;
    private static final CopyOnWriteArrayList<IntConsumer> sListeners = new CopyOnWriteArrayList<>();

    public TetherConfigurationClient(Context context) {}

    public int getTetherConfiguration() {
        return CONFIGURATION_TETHERED;
    }

    public void addTetherStateChangeListener(Executor executor, IntConsumer listener) {
        sListeners.add(listener);
        executor.execute(() -> listener.accept(getTetherConfiguration()));
    }

    public void removeTetherStateChangeListener(IntConsumer listener) {
        sListeners.remove(listener);
    }

    public void addFeatureStateChangeListener(int feature, Executor executor, IntConsumer listener) {
        sListeners.add(listener);
        executor.execute(() -> listener.accept(FEATURE_AVAILABLE));
    }

    public void removeFeatureStateChangeListener(IntConsumer listener) {
        sListeners.remove(listener);
    }
}
