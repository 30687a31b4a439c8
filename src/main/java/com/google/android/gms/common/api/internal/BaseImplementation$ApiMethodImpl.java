/*
 * Base for an API call that is also its own pending result, holding the Api it targets and that
 * Api's client key. Subclasses run the call in doExecute against a client looked up by that key,
 * and setFailedResult completes the call with a non-success Status built by createFailedResult.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api$AnyClientKey;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

public abstract class BaseImplementation$ApiMethodImpl extends BasePendingResult {
    public final Api api;
    public final Api$AnyClientKey clientKey;

    public BaseImplementation$ApiMethodImpl(BasePendingResult$CallbackHandler callbackHandler) {
        super(callbackHandler);
        // No Api is given on this path, so api stays null and a fresh client key stands in for the
        // lookup key.
        this.clientKey = new Api$AnyClientKey();
        this.api = null;
    }

    public BaseImplementation$ApiMethodImpl(Api api, GoogleApiClient googleApiClient) {
        // The client is checked before super runs, and the Api before any field is set, so a null
        // argument throws before anything is stored.
        super((GoogleApiClient) Preconditions.checkNotNull(googleApiClient, "GoogleApiClient must not be null"));
        Preconditions.checkNotNull(api, "Api must not be null");
        this.clientKey = api.zzb;
        this.api = api;
    }

    public abstract void doExecute(Api$Client client) throws RemoteException;

    public final void setFailedResult(Status status) {
        // A success Status throws here, so this path can only deliver failures.
        Preconditions.checkArgument("Failed result must not be success", !status.isSuccess());
        setResult$1(createFailedResult(status));
    }
}
