/*
 * Routes eSIM operation results, broadcast back to the app, into the EuiccClient. The broadcast's
 * result code becomes a Result that is successful only when the code is 0. The action chooses
 * whether the switch, delete or rename future map is completed for the subscription in the
 * SUBSCRIPTION_ID extra. Broadcasts with any other action are ignored.
 */
package com.google.android.clockwork.settings.connectivity.cellular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class EuiccClient$EuiccResponseReceiver extends BroadcastReceiver {
    private static final String TAG = "WearSettings_esim";

    public final EuiccClient client;

    public EuiccClient$EuiccResponseReceiver(EuiccClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing extra gives -1, which then completes only a future stored under -1.
        int subId = intent.getIntExtra("SUBSCRIPTION_ID", -1);
        Log.d(TAG, "[Euicc] Response " + action + " subscription=" + subId + " result=" + getResultCode());

        EsimProfileModel$Result result = new EsimProfileModel$Result(getResultCode() == 0);
        if ("com.google.android.clockwork.settings.connectivity.cellular.SWITCH_RESULT".equals(action)) {
            EuiccClient.handleAction(subId, result, client.mSwitchSubscriptionFutures);
        } else if ("com.google.android.clockwork.settings.connectivity.cellular.DELETE_PROF_RESULT".equals(action)) {
            EuiccClient.handleAction(subId, result, client.mDeleteProfileFutures);
        } else if ("com.google.android.clockwork.settings.connectivity.cellular.RENAME_RESULT".equals(action)) {
            EuiccClient.handleAction(subId, result, client.mRenameFutures);
        }
    }
}
