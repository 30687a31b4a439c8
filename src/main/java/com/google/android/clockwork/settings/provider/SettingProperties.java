package com.google.android.clockwork.settings.provider;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.clockwork.settings.utils.SettingsCursor;
import com.google.common.base.Preconditions;

/**
 * Subclasses serve one URI path: query() reads every supported key, and update() returns how many
 * values changed.
 */
public abstract class SettingProperties {
    public final String mPath;

    public SettingProperties(String path) {
        // Rejects a null or empty path with IllegalArgumentException. The path keys PropertiesMap
        // and forms the change-notification URI.
        Preconditions.checkArgument(
                !TextUtils.isEmpty(path), "path \"%s\" cannot be null or empty", path);
        mPath = path;
    }

    /**
     * @return the key from the URI path of this settings
     */
    public String getPath() {
        return mPath;
    }

    /** Instructs the Properties class to reply with all supported settings keys and values. */
    @NonNull
    public abstract SettingsCursor query();

    /**
     * Queries for the {@link SettingsProvider} properties supported the given path.
     *
     * <p>The default implementation ignores the query arguments and returns {@link #query()}.
     *
     * @param queryArgs {@code Bundle} of query arguments.
     * @return {@code SettingsCursor} which provides the key-value pair of settings that have been
     * queried.
     */
    @NonNull
    public SettingsCursor query(@NonNull Bundle queryArgs) {
        // Subclasses that honor query arguments override this method.
        return query();
    }

    /**
     * @return the number of values that have been updated
     */
    public abstract int update(ContentValues values);
}
