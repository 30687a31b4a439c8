/*
 * Runs a client connection as a state machine. The state object held in the volatile state field
 * receives connect requests, queued API calls and connection callbacks, and replacing that object
 * changes the behaviour. The constructor points each adapter back at this manager, builds the
 * handler on the given looper and starts in a zzau state. The callback entry points and reset take
 * the shared lock before touching state. connect, runWearableCall, runApiCall and clearPending
 * call into the state without taking the lock here. dump prints the state and then the connection
 * details of the BaseGmsClient behind every registered Api.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api$AbstractClientBuilder;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.WearableStatusCodes;
import com.google.android.gms.wearable.internal.zzaw;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ConnectionManagerImpl implements ConnectionManager, GoogleApiClient$ConnectionCallbacks {
    public final Context context;
    public final Lock lock;
    public final GoogleApiAvailabilityLight availability;
    /**
     * Looked up by api.zzb in dump, where every value must be a BaseGmsClient.
     */
    public final Map clientsByKey;
    public final ClientSettings clientSettings;
    /**
     * Only its key set is read here, as the list of APIs to dump.
     */
    public final Map apiKeys;
    public final Api$AbstractClientBuilder clientBuilder;
    public final zzbb owner;
    public final ConnectionProgressCallbacks callbacks;
    public final zzbe handler;
    /**
     * Created from the shared lock, so that lock must be a ReentrantLock. reset signals it after
     * each state swap.
     */
    public final Condition stateChanged;
    /**
     * Emptied by clearPending, and only when the current state's zzj returns true.
     */
    public final Map pendingCalls = new HashMap();
    /**
     * Volatile, so callers that don't take the lock, such as isConnected, see the latest state.
     * reset replaces it under the lock.
     */
    public volatile zzbc state;
	public int retryCount;

    public ConnectionManagerImpl(Context context, zzbb owner, Lock lock, Looper looper, GoogleApiAvailabilityLight availability, ArrayMap clientsByKey, ClientSettings clientSettings, ArrayMap apiKeys, Api$AbstractClientBuilder clientBuilder, ArrayList adapters, ConnectionProgressCallbacks callbacks) {
        this.context = context;
        this.lock = lock;
        this.availability = availability;
        this.clientsByKey = clientsByKey;
        this.clientSettings = clientSettings;
        this.apiKeys = apiKeys;
        this.clientBuilder = clientBuilder;
        this.owner = owner;
        this.callbacks = callbacks;
        // Every adapter gets a back-reference to this manager. The list must hold only zzt
        // instances, or the cast throws.
        int size = adapters.size();
        for (int i = 0; i < size; i++) {
            ((zzt) adapters.get(i)).zzc = this;
        }
        this.handler = new zzbe(this, looper);
        // The cast throws ClassCastException if some other Lock implementation is passed in.
        this.stateChanged = ((ReentrantLock) lock).newCondition();
        // Starts in a zzau state, the same kind that reset installs.
        this.state = new zzau(this);
    }
	
	//GoogleApiClient.ConnectionCallbacks interface
	@Override
	public final void onConnected(Bundle data) {
		// Holding the lock keeps reset from replacing the state while the callback runs.
		lock.lock();
		try {
			state.zzg(data);
		} finally {
			lock.unlock();
		}
	}
	
	@Override
	public final void onConnectionSuspended(int cause) {
		lock.lock();
		try {
			state.zzi(cause);
		} finally {
			lock.unlock();
		}
	}

    @Override
    public final void connect() {
        // Delegates without locking, so how a connect request is handled depends on which state
        // object is current.
        state.zze();
    }

    @Override
    public final boolean canSignIn(com.google.android.gms.auth.api.signin.internal.zzc options) {
        // Sign-in is refused whatever options are passed.
        return false;
    }

    @Override
    public final BaseImplementation$ApiMethodImpl runWearableCall(zzaw operation) {
		// zzk runs on the call before the current state accepts it. runApiCall follows the same
		// order for general calls.
		operation.zzk();
		return state.zza(operation);
    }

    @Override
    public final BaseImplementation$ApiMethodImpl runApiCall(BaseImplementation$ApiMethodImpl impl) {
        impl.zzk();
        return state.zzb(impl);
    }

    /**
     * Does nothing, so stopping leaves the state unchanged.
     */
    @Override
    public final void onStopped() {
	}
    
	public final void reset() {
		lock.lock();
		try {
			// A fresh zzau state replaces the current one, zzd runs on it, and only then are
			// threads waiting on stateChanged woken.
			state = new zzau(this);
			state.zzd();
			stateChanged.signalAll();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public final boolean isConnected() {
		// Connected means exactly that the current state is a zzah; no other state counts.
		return this.state instanceof zzah;
	}

	@Override
	public final void clearPending() {
		if (this.state.zzj()) {
            this.pendingCalls.clear();
        }
	}

	@Override
	public final void dump(String str, FileDescriptor fd, PrintWriter writer, String[] args) {
		String concat;
		// Each line starts with the caller's prefix; per-client lines get two extra spaces.
		writer.append(str).append("mState=").println(this.state);
		for (Api api : (Set<Api>) this.apiKeys.keySet()) {
			writer.append(str).append(api.zzc).println(":");
			// checkNotNull throws if an Api has no client under its key, so every listed Api must
			// have one.
			Api$Client client = (Api$Client) this.clientsByKey.get(api.zzb);
			Preconditions.checkNotNull(client);
			concat = str.concat("  ");
			BaseGmsClient gmsClient = (BaseGmsClient) client;
			int connectState;
			IInterface service;
			// The state and service are read together under one monitor, and the broker under
			// another, so each group comes from a single moment.
			synchronized (gmsClient.zzn) {
				connectState = gmsClient.zzt_2;
				service = gmsClient.zzq;
			}
			IGmsServiceBroker serviceBroker;
			synchronized (gmsClient.zzo) {
				serviceBroker = gmsClient.zzp;
			}
			writer.append(concat).append("mConnectState=");
			// Codes 1 to 5 print as names, for example 4 prints CONNECTED. Anything else prints
			// UNKNOWN.
			switch (connectState) {
				case 1:
					writer.print("DISCONNECTED");
					break;
				case 2:
					writer.print("REMOTE_CONNECTING");
					break;
				case 3:
					writer.print("LOCAL_CONNECTING");
					break;
				case 4:
					writer.print("CONNECTED");
					break;
				case 5:
					writer.print("DISCONNECTING");
					break;
				default:
					writer.print("UNKNOWN");
					break;
			}
			writer.append(" mService=");
			if (service == null) {
				writer.append("null");
			} else {
				// The binder's identity hash in hex tells service instances apart, printed as the
				// descriptor, "@", then the hex value.
				writer.append(gmsClient.getServiceDescriptor()).append("@").append(Integer.toHexString(System.identityHashCode(service.asBinder())));
			}
			writer.append(" mServiceBroker=");
			if (serviceBroker == null) {
				writer.println("null");
			} else {
				writer.append("IGmsServiceBroker@").println(Integer.toHexString(System.identityHashCode(((com.google.android.gms.common.internal.zzba) serviceBroker).zza)));
			}
			// A new format is built for each client. The US locale keeps the digits stable.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
			// A time of zero or less means nothing was recorded, so the line is skipped. Otherwise
			// it prints the milliseconds and then the formatted date, so 1000 prints 1000 followed
			// by the local time one second after the epoch.
			if (gmsClient.zzH > 0) {
				PrintWriter append = writer.append(concat).append("lastConnectedTime=");
				long j = gmsClient.zzH;
				append.println(j + " " + simpleDateFormat.format(new Date(j)));
			}
			// The block depends on the time zzG but prints the cause held in zzF. Causes 1 to 3
			// print as names, and any other value prints as a number.
			if (gmsClient.zzG > 0) {
				writer.append(concat).append("lastSuspendedCause=");
				int suspendedCause = gmsClient.zzF;
				switch (suspendedCause) {
					case 1:
						writer.append("CAUSE_SERVICE_DISCONNECTED");
						break;
					case 2:
						writer.append("CAUSE_NETWORK_LOST");
						break;
					case 3:
						writer.append("CAUSE_DEAD_OBJECT_EXCEPTION");
						break;
					default:
						writer.append(String.valueOf(suspendedCause));
						break;
				}
				PrintWriter append2 = writer.append(" lastSuspendedTime=");
				long j2 = gmsClient.zzG;
				append2.println(j2 + " " + simpleDateFormat.format(new Date(j2)));
			}
			// Printed only when zzh is positive, with the status code in zzg_2 turned into its
			// text name.
			if (gmsClient.zzh > 0) {
				PrintWriter append3 = writer.append(concat).append("lastFailedStatus=").append(WearableStatusCodes.getStatusCodeString$com$google$android$gms$common$api$CommonStatusCodes(gmsClient.zzg_2));
				long j3 = gmsClient.zzh;
				append3.append(" lastFailedTime=").println(j3 + " " + simpleDateFormat.format(new Date(j3)));
			}
		}
	}
}
