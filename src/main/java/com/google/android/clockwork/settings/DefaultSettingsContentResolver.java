/*
 * Holds a ContentResolver for settings access, and INSTANCE lazily builds a shared object from the
 * application context's resolver.
 */
package com.google.android.clockwork.settings;

import android.content.ContentResolver;
import android.content.Context;

import com.google.android.clockwork.common.suppliers.LazyContextSupplier;
import com.google.common.base.Preconditions;

/** Default SettingsContentResolver impl */
public final class DefaultSettingsContentResolver implements SettingsContentResolver {
    private static final String TAG = "DefaultSettingsContentR";

    public static final LazyContextSupplier INSTANCE;

    static {
        INSTANCE = new LazyContextSupplier(
                new LazyContextSupplier.InstanceCreator() {
                    @Override
                    public Object createNewInstance(Context context) {
                        // Uses the application context's resolver whichever context asks for the
                        // instance.
                        return new DefaultSettingsContentResolver(context.getApplicationContext()
                                .getContentResolver());
                    }
                },
                TAG);
    }

    private final ContentResolver mContentResolver;

    public DefaultSettingsContentResolver(ContentResolver contentResolver) {
        // checkNotNull throws NullPointerException at construction if the resolver is null, so
        // mContentResolver is never null afterward.
        mContentResolver = Preconditions.checkNotNull(contentResolver);
    }
}
