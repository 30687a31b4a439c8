/*
 * Abstract client that exposes its Looper. The sign-in and sign-out hooks throw
 * UnsupportedOperationException unless a subclass overrides them. zza is a set whose entries are
 * dropped once no other references remain.
 */
package com.google.android.gms.common.api;

import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GoogleApiClient {
    public static final Set zza = Collections.newSetFromMap(new WeakHashMap());

    public boolean maybeSignIn(com.google.android.gms.auth.api.signin.internal.zzc signInHelper) {
        throw new UnsupportedOperationException();
    }

    public void maybeSignOut() {
        throw new UnsupportedOperationException();
    }

    public abstract Looper getLooper();
}
