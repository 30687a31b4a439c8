/*
 * Reads and writes the mute-when-off-body flag as 0 or 1 in Settings.Global and passes changes to
 * it on to listeners. Only an object obtained through INSTANCE gets notifications, because its
 * creator registers mObserver on that single key after construction and the constructor itself
 * registers nothing. mObserver runs on the main looper and calls each entry of mListeners in turn.
 */
package com.google.android.clockwork.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.google.android.clockwork.common.suppliers.LazyContextSupplier;

import java.util.ArrayList;
import java.util.List;

/**
 * MuteWhenOffBodyConfig impl for read/writing whether Clockwork's 'mute when offbody' feature is enabled.
 */
public class DefaultMuteWhenOffBodyConfig implements MuteWhenOffBodyConfig {
    private static final String TAG = "MuteWhenOffBodyConfig";

    public static final LazyContextSupplier INSTANCE =
            new LazyContextSupplier(
                    new LazyContextSupplier.InstanceCreator() {
                        @Override
                        public Object createNewInstance(Context context) {
                            DefaultMuteWhenOffBodyConfig offbodyConfig =
                                    new DefaultMuteWhenOffBodyConfig(context.getContentResolver());
                            // Passing notifyForDescendents as false limits callbacks to this exact
                            // setting URI.
                            offbodyConfig.mContentResolver.registerContentObserver(
                                    Settings.Global.getUriFor("obtain_mute_when_off_body"),
                                    false /* notifyForDescendents */,
                                    offbodyConfig.mObserver);
                            return offbodyConfig;
                        }
                    },
                    TAG);

    private final ContentResolver mContentResolver;
    private final List<MuteWhenOffBodyConfigListener> mListeners = new ArrayList<>();

    /**
     * Built in the field initializer, which runs before the constructor body, so mObserver already
     * exists when the creator registers it.
     */
    private final ContentObserver mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            // Walks mListeners directly rather than a copy, so the list must not change while
            // these callbacks run.
            for (MuteWhenOffBodyConfigListener listener : mListeners) {
                listener.onMuteWhenOffBodyConfigUpdated();
            }
        }
    };

    public DefaultMuteWhenOffBodyConfig(ContentResolver resolver) {
        mContentResolver = resolver;
    }

    @Override
    public boolean isMuteWhenOffBodyEnabled() {
        // An unset key reads as 0, so the feature is off until written.
        return Settings.Global.getInt(mContentResolver, "obtain_mute_when_off_body", /* default= */ 0)
                == /* true= */ 1;
    }

    @Override
    public boolean setMuteWhenOffBodyEnabled(boolean isEnabled) {
        boolean success;
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "setMuteWhenOffBodyEnabled: " + isMuteWhenOffBodyEnabled() + " -> " + isEnabled);
        }
        // The putInt result is logged on failure and also returned, so callers can tell whether
        // the write took effect.
        success = Settings.Global.putInt(mContentResolver, "obtain_mute_when_off_body", isEnabled ? 1 : 0);
        if (!success) {
            Log.w(TAG, "Failed to " + (isEnabled ? "ENABLE" : "DISABLE") + " mute when off body.");
        }
        return success;
    }

    @Override
    public String toString() {
        return "MuteOffBodyConfig[" + isMuteWhenOffBodyEnabled() + "]";
    }
}
