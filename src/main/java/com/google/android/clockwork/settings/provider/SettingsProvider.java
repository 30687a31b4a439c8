/*
 * Serves the settings authority by mapping each uri to one SettingProperties entry. A memoized
 * supplier builds a PropertiesMap, copies its values into an array and registers each path in a
 * UriMatcher with the array index as match code, so a match code always indexes the array.
 * onCreate forces that build, then registers an observer for each key of each
 * GlobalSettingsProxyProperties, so a change to a global setting is re-announced under this
 * provider's uri. query, getType and update fall back to the legacy provider on no match when it
 * claims the uri, and otherwise return null or -1, while insert and delete always throw.
 */
package com.google.android.clockwork.settings.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;

import com.google.android.clockwork.common.concurrent.CwStrictMode;
import com.google.android.gsf.GservicesValue;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.HashMap;
import java.util.Set;

/** Provides settings under the {@code content://com.google.android.wearable.settings/...} uris. */
@SuppressWarnings("unused")
public class SettingsProvider extends ContentProvider {

    private static final String TAG = "WearSettingsProvider";

    /** Built once on first use and shared by all later calls. */
    Supplier<PropertiesWrapper> mPropertiesSupplier;

    /** The older provider of the same authority; it answers the paths this one has no entry for. */
    com.google.android.clockwork.settings.SettingsProvider mLegacyProvider;

    @Override
    public boolean onCreate() {
        // The legacy provider is not created by the platform, so attachInfo gives it this
        // provider's context, with a null ProviderInfo, and also runs its onCreate.
        mLegacyProvider = new com.google.android.clockwork.settings.SettingsProvider();
        mLegacyProvider.attachInfo(getContext(), null);
        mPropertiesSupplier =
                Suppliers.memoize(
                        () -> {
                            // Building the map may write to disk, so writes are allowed only while
                            // CwStrictMode is enabled; otherwise prevPolicy stays null.
                            StrictMode.ThreadPolicy prevPolicy =
                                    CwStrictMode.ENABLED
                                            ? StrictMode.allowThreadDiskWrites()
                                            : null;

                            // Assigned before the map is built, since it is a static field that
                            // every GservicesValue in the process shares.
                            GservicesValue.sContentResolver = getContext().getContentResolver();

                            // The lambda asks for the calling package only when a property invokes
                            // it, so each call sees the caller of that request, not of the build.
                            HashMap<String, SettingProperties> propertiesMap =
                                    new PropertiesMap(
                                            getContext(), () -> this.getCallingPackage());
                            // Array order follows HashMap iteration and is arbitrary; it only has
                            // to agree with the codes the matcher is given below.
                            SettingProperties[] properties =
                                    propertiesMap.values().toArray(
                                            new SettingProperties[propertiesMap.size()]);

                            UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
                            // A property stored at index 3 is registered with code 3, so a uri
                            // matching its path makes query and update use properties[3].
                            for (int i = 0; i < properties.length; i++) {
                                matcher.addURI(
                                        "com.google.android.wearable.settings",
                                        properties[i].getPath(),
                                        i);
                            }

                            // Restored before the wrapper is returned, so the relaxed policy
                            // covers only the build.
                            CwStrictMode.restoreStrictMode(prevPolicy);

                            PropertiesWrapper wrapper = new PropertiesWrapper();
                            wrapper.uriMatcher = matcher;
                            wrapper.properties = properties;

                            return wrapper;
                        });

        // register observers
        PropertiesWrapper wrapper = mPropertiesSupplier.get();
        ContentResolver contentResolver = getContext().getContentResolver();
        // The no-argument Handler uses the looper of the thread running onCreate, so every
        // onChange callback runs on that thread.
        Handler handler = new Handler();
        for (SettingProperties prop : wrapper.properties) {
            if (prop instanceof GlobalSettingsProxyProperties) {
                GlobalSettingsProxyProperties globalSettingsProxyProperties =
                        (GlobalSettingsProxyProperties) prop;
                // One observer per key, all carrying the same provider uri, so a change to any key
                // notifies that one path.
                Set<String> keys = globalSettingsProxyProperties.getKeys();

                for (String key : keys) {
                    Uri globalUri = Settings.Global.getUriFor(key);
                    SettingsContentObserver observer = new SettingsContentObserver(handler);
                    observer.mContentResolver = contentResolver;
                    observer.mProp = globalSettingsProxyProperties;
                    observer.mUri =
                            new Uri.Builder()
                                    .scheme("content")
                                    .authority("com.google.android.wearable.settings")
                                    .path(prop.getPath())
                                    .build();

                    // Passing true also fires the observer for uris that descend from the global
                    // setting's uri.
                    contentResolver.registerContentObserver(globalUri, true, observer);
                }
            }
        }

        return true;
    }

    @Override
    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {

        // Packs the three old-style arguments into a Bundle under ContentResolver's query keys and
        // calls the Bundle form, with no cancellation signal.
        Log.w(TAG, "using deprecated query method");
        Bundle queryArgs = new Bundle(3);
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
        queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);

        return query(uri, projection, queryArgs, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs,
            CancellationSignal cancellationSignal) {

        final PropertiesWrapper wrapper = mPropertiesSupplier.get();
        int code = wrapper.uriMatcher.match(uri);
        // Paths of the older provider go to it; other unknown uris yield a null cursor rather than
        // an exception.
        if (code == UriMatcher.NO_MATCH) {
            if (mLegacyProvider.matches(uri)) {
                // Only uri and projection are forwarded; the legacy provider receives null
                // selection, arguments and sort order.
                return mLegacyProvider.query(uri, projection, null, null, null);
            }
            Log.w(TAG, "Unknown uri: " + uri + ", accessed by " + this.getCallingPackage());
            return null;
        }
        // Safe to index because every code the matcher returns was assigned from this array's
        // indices.
        return wrapper.properties[code].query(queryArgs);
    }

    @Override
    public String getType(Uri uri) {
        final PropertiesWrapper wrapper = mPropertiesSupplier.get();
        int code = wrapper.uriMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            // Unknown uris that the legacy provider does not claim have no type.
            return mLegacyProvider.matches(uri) ? mLegacyProvider.getType(uri) : null;
        } else {
            // Every matched path reports the same single-item type,
            // vnd.android.cursor.item/vnd.com.google.android.wearable.settings.
            return ContentResolver.CURSOR_ITEM_BASE_TYPE
                    + "/vnd.com.google.android.wearable.settings";
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        final PropertiesWrapper wrapper = mPropertiesSupplier.get();
        int code = wrapper.uriMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            if (mLegacyProvider.matches(uri)) {
                return mLegacyProvider.update(uri, values, selection, selectionArgs);
            }
            Log.w(TAG, "Unknown uri: " + uri + ", accessed by " + this.getCallingPackage());
            // -1 marks an unknown uri, apart from a legitimate result of 0 rows.
            return -1;
        }
        // The matched property applies the values itself and returns its own count.
        return wrapper.properties[code].update(values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        throw new UnsupportedOperationException();
    }
}
