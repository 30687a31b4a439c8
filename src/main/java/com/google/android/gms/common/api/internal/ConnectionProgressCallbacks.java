/*
 * Receives a connection's progress: a failure with its ConnectionResult, success with a hint
 * bundle, or a suspension with a cause code.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionProgressCallbacks {
	
    public abstract void onConnectionFailed(ConnectionResult result);

    public abstract void onConnected(Bundle connectionHint);

    public abstract void onConnectionSuspended(int cause);
	
}
