/*
 * Reports the looper of its assigned GoogleApi. The api field must be set before getLooper is
 * called, or the call throws NullPointerException.
 */
package com.google.android.gms.common.api.internal;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ApiLooperClient extends GoogleApiClient {
    public GoogleApi api;

    @Override
    public final Looper getLooper() {
        return api.zzh;
    }
}
