/*
 * Receives the network selection mode result from the service and posts it to the client's
 * mHandler, so the wrapped callback's onResult runs on that handler's thread rather than the
 * calling thread. Failures are never reported here; the client calls onFailure itself.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

class SettingsPhoneProxyClient$GetNetworkSelectionModeCallbackStub extends IGetNetworkSelectionModeCallback$Stub {
    public final SettingsPhoneProxyClient client;
    public final SettingsPhoneProxyClient$GetNetworkSelectionModeCallback mCallback;

    public SettingsPhoneProxyClient$GetNetworkSelectionModeCallbackStub(SettingsPhoneProxyClient client, SettingsPhoneProxyClient$GetNetworkSelectionModeCallback callback) {
        this.client = client;
        this.mCallback = callback;
    }

    @Override
    public final void onResult(final int[] modeAndOperator) {
        client.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onResult(modeAndOperator);
            }
        });
    }
}
