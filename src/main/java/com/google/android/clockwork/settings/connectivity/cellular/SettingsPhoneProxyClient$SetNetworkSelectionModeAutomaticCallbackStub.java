/*
 * Receives the outcome of switching to automatic network selection and posts it to the client's
 * mHandler, so the wrapped callback runs on that handler's thread. The primitive flag is boxed
 * into a Boolean for the callback; onFailure is never called here, only by the client.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

class SettingsPhoneProxyClient$SetNetworkSelectionModeAutomaticCallbackStub extends ISetNetworkSelectionModeAutomaticCallback$Stub {
    public final SettingsPhoneProxyClient client;
    public final SettingsPhoneProxyClient$SetNetworkSelectionModeAutomaticCallback mCallback;

    public SettingsPhoneProxyClient$SetNetworkSelectionModeAutomaticCallbackStub(SettingsPhoneProxyClient client, SettingsPhoneProxyClient$SetNetworkSelectionModeAutomaticCallback callback) {
        this.client = client;
        this.mCallback = callback;
    }

    @Override
    public final void onResult(final boolean success) {
        client.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onResult(Boolean.valueOf(success));
            }
        });
    }
}
