// Stand-in for the watch SDK's com.google.wear.tether.TetherConfigurationClient (not served by any
// registry): the watch's tether configuration, kept in Settings.Global "tethered_config_state"
// (0 when unset). Tether features (such as time from the phone) are available (state 1) while the
// configuration is fully tethered (0 or 2), else unavailable (0). A listener hears the current
// value on its executor when added, then each change of the setting until removed.
package com.google.wear.tether;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

public class TetherConfigurationClient {
    static final String SETTING = "tethered_config_state";
    private static final int FEATURE_AVAILABLE = 1;
    private static final int FEATURE_UNAVAILABLE = 0;

    private final ContentResolver mResolver;
    private final Map<IntConsumer, ContentObserver> mObservers = new HashMap<>();

    public TetherConfigurationClient(Context context) {
        mResolver = context.getContentResolver();
    }

    public int getTetherConfiguration() {
        return Settings.Global.getInt(mResolver, SETTING, 0);
    }

    private int getFeatureState() {
        int configuration = getTetherConfiguration();
        return configuration == 0 || configuration == 2 ? FEATURE_AVAILABLE : FEATURE_UNAVAILABLE;
    }

    public void addTetherStateChangeListener(Executor executor, IntConsumer listener) {
        observe(executor, listener, this::getTetherConfiguration);
    }

    public void removeTetherStateChangeListener(IntConsumer listener) {
        stopObserving(listener);
    }

    /** {@code feature} names one tether feature; all follow the configuration alike here. */
    public void addFeatureStateChangeListener(int feature, Executor executor, IntConsumer listener) {
        observe(executor, listener, this::getFeatureState);
    }

    public void removeFeatureStateChangeListener(IntConsumer listener) {
        stopObserving(listener);
    }

    private void observe(Executor executor, IntConsumer listener, IntSupplier value) {
        ContentObserver observer =
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        int current = value.getAsInt();
                        executor.execute(() -> listener.accept(current));
                    }
                };
        synchronized (mObservers) {
            mObservers.put(listener, observer);
        }
        mResolver.registerContentObserver(Settings.Global.getUriFor(SETTING), false, observer);
        int current = value.getAsInt();
        executor.execute(() -> listener.accept(current));
    }

    private void stopObserving(IntConsumer listener) {
        ContentObserver observer;
        synchronized (mObservers) {
            observer = mObservers.remove(listener);
        }
        if (observer != null) {
            mResolver.unregisterContentObserver(observer);
        }
    }
}
