/*
 * Holds the ContentResolver that FastPairDevicePreference uses directly to send its fastPair call.
 */
package com.google.android.clockwork.settings.connectivity;

import android.content.ContentResolver;

public class FastPairManagerImpl implements FastPairManager {
    public final ContentResolver mContentResolver;

    public FastPairManagerImpl(ContentResolver contentResolver) {
        this.mContentResolver = contentResolver;
    }
}
