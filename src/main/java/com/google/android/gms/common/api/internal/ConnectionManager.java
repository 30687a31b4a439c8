/*
 * Declares what a connection manager offers callers: connecting, running API and wearable calls,
 * clearing queued calls, reporting whether it is connected, and dumping diagnostics.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.wearable.internal.zzaw;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface ConnectionManager {
	
	public abstract void connect();

	public abstract void clearPending();

	/**
	 * The prefix is written at the start of every line the dump produces.
	 */
	public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
	
	public abstract boolean canSignIn(com.google.android.gms.auth.api.signin.internal.zzc options);
	
	public abstract void onStopped();

	public abstract BaseImplementation$ApiMethodImpl runApiCall(BaseImplementation$ApiMethodImpl impl);
	
	public abstract boolean isConnected();

	public abstract BaseImplementation$ApiMethodImpl runWearableCall(zzaw operation);

}
