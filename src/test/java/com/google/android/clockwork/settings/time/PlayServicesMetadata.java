package com.google.android.clockwork.settings.time;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Play services reads the app's com.google.android.gms.version meta-data once per process and keeps
 * the result, a failed read (0) too: every later client then throws for "missing meta-data". It
 * reads it on its own handler thread when the first API client is built, and under Robolectric that
 * thread may run on past the test that built the client, into the reset between tests, where the
 * package is not found. Tests that build clients (the time service, the setup service) read it
 * first on their own thread, while their package is installed.
 */
public final class PlayServicesMetadata {
    private PlayServicesMetadata() {}

    public static void readNow(Context context) {
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
    }
}
