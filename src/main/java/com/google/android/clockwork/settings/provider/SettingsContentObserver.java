/*
 * Relays a change seen on an observed uri to the provider's own uri: onChange logs the proxied
 * setting's path and calls notifyChange on mUri. All three public fields must be set before
 * registration, since onChange reads them unchecked.
 */
package com.google.android.clockwork.settings.provider;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

class SettingsContentObserver extends ContentObserver {
    private static final String TAG = "WearSettingsProvider";
    public GlobalSettingsProxyProperties mProp;
    public ContentResolver mContentResolver;
    public Uri mUri;

    public SettingsContentObserver(Handler handler) {
        super(handler);
    }

    @Override
    public boolean deliverSelfNotifications() {
        // True asks for self-change notifications too, so those are relayed as well.
        return true;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Log.d(
                TAG,
                "WearSettingsProvider: notifying change of setting path " + mProp.getPath());
        mContentResolver.notifyChange(mUri, null);
    }
}
