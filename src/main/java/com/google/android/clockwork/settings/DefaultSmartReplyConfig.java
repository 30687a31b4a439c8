/*
 * Reads and writes whether smart replies are enabled as 0 or 1 in Settings.Global through the
 * resolver given at construction, and INSTANCE lazily supplies a shared object built from the
 * context's resolver.
 */
package com.google.android.clockwork.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.android.clockwork.common.suppliers.LazyContextSupplier;

/**
 * SmartReplyConfig impl for read/writing whether smart replies come to watch.
 */
public class DefaultSmartReplyConfig implements SmartReplyConfig {
    private static final String TAG = "SmartReplyConfig";

    public static final LazyContextSupplier INSTANCE =
            new LazyContextSupplier(
                    new LazyContextSupplier.InstanceCreator() {
                        @Override
                        public Object createNewInstance(Context context) {
                            return new DefaultSmartReplyConfig(context.getContentResolver());
                        }
                    },
                    TAG);

    private final ContentResolver mResolver;

    public DefaultSmartReplyConfig(ContentResolver resolver) {
        mResolver = resolver;
    }

    @Override
    public boolean isSmartReplyEnabled() {
        // An unset key reads as 0, so smart replies are off until written, and only a stored 1
        // counts as enabled.
        return Settings.Global.getInt(mResolver, "smart_replies_enabled", 0) == 1;
    }

    @Override
    public void setSmartReplyEnabled(boolean isEnabled) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "setSmartReplyEnabled: " + isSmartReplyEnabled() + " -> " + isEnabled);
        }
        // The putInt result is dropped, so a failed write goes unreported, and the debug log above
        // reads the prior value first so it shows old -> new.
        Settings.Global.putInt(mResolver, "smart_replies_enabled", isEnabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SmartReplyConfig[" + isSmartReplyEnabled() + "]";
    }
}
