/*
 * Builds the explicit intent that asks the wearable app's companion relay service to forward an
 * RPC. The feature path and the request bundle go in as extras.
 */
package com.google.android.clockwork.companionrelay;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

@Deprecated
public final class Intents {
    public static final ComponentName COMPANION_RELAY_INTENT_SERVICE_COMPONENT = new ComponentName("com.google.android.wearable.app", "com.google.android.clockwork.home.CompanionRelayService");

    private Intents() {
    }

    public static Intent getRelayRpcIntent(Bundle request, String featurePath) {
        // Setting the component makes the intent explicit, so only that service receives it.
        Intent intent = new Intent("com.google.android.clockwork.settings.RELAY_RPC_TO_COMPANION").setComponent(COMPANION_RELAY_INTENT_SERVICE_COMPONENT).putExtra("path", featurePath);
        intent.putExtra("requestData", request);
        return intent;
    }
}
