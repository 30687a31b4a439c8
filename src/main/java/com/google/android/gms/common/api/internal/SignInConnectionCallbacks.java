/*
 * Passes a sign-in client's connection and sign-in events on to the owning manager. A successful
 * connect starts signIn with this object as the callback, and a failure goes to
 * failureHandler.zze. A suspension goes to the ClientConnection that failureHandler.zza.zzv maps
 * to failureHandler.zzc. The sign-in response isn't handled inline; it is wrapped in a zzcv
 * runnable and posted to the handler.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.libs.punchclock.threads.TracingHandler;
import com.google.android.gms.signin.SignInClient;
import com.google.android.gms.signin.internal.SignInClientImpl;
import com.google.android.gms.signin.internal.SignInResponse;
import com.google.android.gms.signin.internal.zzb;
import com.google.android.gms.signin.zzd;

import java.lang.invoke.VarHandle;
import java.util.Set;

public final class SignInConnectionCallbacks extends zzb implements GoogleApiClient$ConnectionCallbacks, GoogleApiClient$OnConnectionFailedListener {
    public static final com.google.android.gms.signin.zza signInApi = zzd.zzc;
    public Context context;
    public TracingHandler handler;
    public com.google.android.gms.signin.zza clientOptions;
    public zzbs failureHandler;
    public ClientSettings clientSettings;
    public SignInClient signInClient;
    public Set scopes;

    @Override
    public final void onConnected(Bundle bundle) {
        ((SignInClientImpl) this.signInClient).signIn(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.failureHandler.zze(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        zzbs failureHandler = this.failureHandler;
        GoogleApiManager$ClientConnection connection = (GoogleApiManager$ClientConnection) failureHandler.zza.zzv.get(failureHandler.zzc);
        // If no connection is found under that key, the suspension is ignored.
        if (connection != null) {
            // While zzk is set, a suspension becomes a sign-in failure with code 17 instead of a
            // plain suspension.
            if (connection.zzk) {
                connection.onSignInFailed(new ConnectionResult(17, null, null));
            } else {
                connection.onConnectionSuspended(i);
            }
        }
    }

    @Override
    public final void onSignInComplete(SignInResponse signInResponse) {
		zzcv resultRunnable = new zzcv();
		resultRunnable.zza = signInResponse;
		resultRunnable.zzb = this;
        // Keeps the runnable's field writes ordered before it is posted to the handler.
        VarHandle.storeStoreFence();
        this.handler.post(resultRunnable);
    }
}
