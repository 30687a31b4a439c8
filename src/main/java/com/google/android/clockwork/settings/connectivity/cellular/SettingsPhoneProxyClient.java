/*
 * Wraps the settings phone proxy service binder with synchronous and callback-based calls, and
 * tells listeners once the service binding completes. ProxyServiceConnection calls
 * handleServiceConnection on connect and clears the state on disconnect. registerCallback either
 * answers at once or queues the listener until then. Every call first checks mBinderValid. When
 * the binder is invalid or the remote call throws, synchronous calls return false or -1, while
 * callback calls invoke onFailure directly on the caller's thread; successful results go through
 * stub classes that post to mHandler.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.android.internal.telephony.OperatorInfo;

import java.util.LinkedList;

public class SettingsPhoneProxyClient {
    public Handler mHandler;
    public boolean mServiceConnected;
    public ServiceConnection mServiceConnection;

    public Context mContext;
    public ISettingsPhoneProxyService mBinder = null;
    /**
     * Pending SettingsPhoneProxyServiceListener objects, drained in insertion order by
     * handleServiceConnection under this object's lock.
     */
    public LinkedList mListeners;
    public boolean mBinderValid = false;

    public final boolean checkBinderValidity() {
        if (this.mBinderValid) {
            return true;
        }
        // The new Exception is only logged, to record the caller's stack trace; nothing is thrown.
        Log.e("PhoneProxyClient", "Unable to access Binder because it is invalid", new Exception());
        return false;
    }

    /**
     * The fields are set before the lock is taken. A registerCallback call that runs after this
     * point answers directly, while one that queued earlier is drained here. Each listener gets
     * the same validity flag.
     */
    public void handleServiceConnection(ISettingsPhoneProxyService binder) {
        this.mBinder = binder;
        boolean valid = binder != null;
        this.mBinderValid = valid;
        this.mServiceConnected = true;
        synchronized (this) {
            while (!this.mListeners.isEmpty()) {
                ((SettingsPhoneProxyClient$SettingsPhoneProxyServiceListener) this.mListeners.get(0)).onProxyServiceConnected(valid);
                this.mListeners.remove(0);
            }
        }
    }

    public final synchronized void registerCallback(SettingsPhoneProxyClient$SettingsPhoneProxyServiceListener listener) {
        if (this.mServiceConnected) {
            listener.onProxyServiceConnected(this.mBinderValid);
        } else {
            this.mListeners.add(listener);
        }
    }

    public final boolean checkPhoneValid() {
        if (checkBinderValidity()) {
            try {
                return this.mBinder.checkPhoneValid();
            } catch (RemoteException e) {
                Log.e("PhoneProxyClient", "Could not check phone validity due to remote exception", e);
                return false;
            }
        }
        return false;
    }

    public final void getNetworkSelectionMode(SettingsPhoneProxyClient$GetNetworkSelectionModeCallback callback) {
        if (checkBinderValidity()) {
            try {
                // On success the result arrives later via the stub and mHandler; the onFailure
                // below is reached only when the binder is invalid or the call throws.
                this.mBinder.getNetworkSelectionMode(new SettingsPhoneProxyClient$GetNetworkSelectionModeCallbackStub(this, callback));
                return;
            } catch (RemoteException e) {
                Log.e("PhoneProxyClient", "Could not get Network Selection Mode due to remote exception", e);
            }
        }
        callback.onFailure();
    }

    public final int getSubId() {
        if (checkBinderValidity()) {
            try {
                return this.mBinder.getSubId();
            } catch (RemoteException e) {
                Log.e("PhoneProxyClient", "Could not get Sub Id due to remote exception", e);
                // -1 is returned both for an invalid binder and for a remote failure, so callers
                // cannot tell the two apart.
                return -1;
            }
        }
        return -1;
    }

    public final void selectNetworkManually(OperatorInfo operatorInfo, SettingsPhoneProxyClient$SelectNetworkManuallyCallback callback) {
        if (checkBinderValidity()) {
            try {
                this.mBinder.selectNetworkManually(operatorInfo, true, new SettingsPhoneProxyClient$SelectNetworkManuallyCallbackStub(this, callback));
                return;
            } catch (RemoteException e) {
                Log.e("PhoneProxyClient", "Could not select Network Manually due to remote exception.", e);
            }
        }
        callback.onFailure();
    }

    public final void setNetworkSelectionModeAutomatic(final SettingsPhoneProxyClient$SetNetworkSelectionModeAutomaticCallback callback) {
        if (checkBinderValidity()) {
            try {
                this.mBinder.setNetworkSelectionModeAutomatic(new SettingsPhoneProxyClient$SetNetworkSelectionModeAutomaticCallbackStub(this, callback));
                return;
            } catch (RemoteException e) {
                Log.e("PhoneProxyClient", "Could not set Network Selection Mode automatic due to remote exception", e);
            }
        }
        callback.onFailure();
    }
}
