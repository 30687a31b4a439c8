/*
 * Receives the outcome of a manual network selection from the service and posts it to the client's
 * mHandler, so the wrapped callback's onResult runs on that handler's thread rather than the
 * calling thread. Failures are never reported here; the client calls onFailure itself.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import com.android.internal.telephony.OperatorInfo;

class SettingsPhoneProxyClient$SelectNetworkManuallyCallbackStub extends ISelectNetworkManuallyCallback$Stub {
    public final SettingsPhoneProxyClient client;
    public final SettingsPhoneProxyClient$SelectNetworkManuallyCallback mCallback;

    public SettingsPhoneProxyClient$SelectNetworkManuallyCallbackStub(SettingsPhoneProxyClient client, SettingsPhoneProxyClient$SelectNetworkManuallyCallback callback) {
        this.client = client;
        this.mCallback = callback;
    }

    @Override
    public final void onResult(final OperatorInfo operatorInfo) {
        client.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onResult(operatorInfo);
            }
        });
    }
}
