/*
 * Reads and writes the hotword detection flag as 0 or 1 in Settings.Global through the resolver
 * given at construction, and INSTANCE supplies a shared object built from the context's resolver.
 */
package com.google.android.clockwork.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.android.clockwork.common.suppliers.LazyContextSupplier;

/**
 * HotwordConfig impl for read/writing whether hotword detection is enabled.
 */
public class DefaultHotwordConfig implements HotwordConfig {
    private static final String TAG = "HotwordConfig";

    public static final LazyContextSupplier INSTANCE =
            new LazyContextSupplier(
                    new LazyContextSupplier.InstanceCreator() {
                        @Override
                        public Object createNewInstance(Context context) {
                            return new DefaultHotwordConfig(context.getContentResolver());
                        }
                    },
                    TAG);

    private final ContentResolver mResolver;

    public DefaultHotwordConfig(ContentResolver resolver) {
        mResolver = resolver;
    }

    @Override
    public boolean isHotwordDetectionEnabled() {
        // An unset key reads as 0, so detection is off until written, and only a stored 1 means
        // enabled.
        return Settings.Global.getInt(mResolver, "hotword_detection_enabled", 0) == 1;
    }

    @Override
    public void setHotwordDetectionEnabled(boolean isEnabled) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            // The current value is read before the write, so the debug line shows old -> new.
            Log.d(TAG, "setHotwordDetectionEnabled: " + isHotwordDetectionEnabled() + " -> " + isEnabled);
        }
        Settings.Global.putInt(mResolver, "hotword_detection_enabled", isEnabled ? 1 : 0);
    }

    @Override
    public String toString() {
        // Each call queries Settings.Global, so the text reflects the value stored at that moment.
        return "HotwordConfig[" + isHotwordDetectionEnabled() + "]";
    }
}
