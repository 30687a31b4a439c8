/*
 * Receives the result broadcasts for eSIM switch, erase and rename operations, logs each result
 * code, shows a short toast, and then notifies the owning EsimTestUtilFragment that the operation
 * is over. For switch and erase, a result code of 0 is the only case that shows a toast. Rename
 * shows a toast for both success and failure. Every recognised action ends with the listener call,
 * whatever the result.
 */
package com.google.android.clockwork.settings.cellular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.apps.wearable.settings.R;

final class EuiccCallbackReceiver extends BroadcastReceiver {
    /**
     * Assigned by the owner after construction and dereferenced for every recognised action, so it
     * must be set before any of these broadcasts arrive.
     */
    public EsimTestUtilFragment mListener;
    /**
     * Most recent toast, kept so that the next message can replace it instead of queuing behind
     * it.
     */
    public Toast mToast;

    public EuiccCallbackReceiver() {}

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // An action that matches none of the three branches is ignored, and the listener is not
        // notified.
        String action = intent.getAction();
        if ("com.google.android.clockwork.settings.cellular.SWITCH_SUBSCRIPTION_RESULT".equals(action)) {
            Log.d("EuiccCallbackReceiver", "SwitchSubscription result=" + getResultCode());
            if (getResultCode() == 0) {
                // The extra tells which direction the switch went; when it is absent it reads as
                // false, so the disable message is shown.
                boolean enabled = intent.getBooleanExtra("SWITCH_SUBSCRIPTION_IS_ENABLE", false);
                Log.d("EuiccCallbackReceiver", "SwitchSubscription enable=" + enabled + " OK");
                showToast(context, enabled ? context.getString(R.string.show_esimEnableSuccess) : context.getString(R.string.show_esimDisableSuccess));
            }
            this.mListener.onEuiccManagerFinished();
        } else if ("com.google.android.clockwork.settings.cellular.ERASE_SUBSCRIPTION_RESULT".equals(action)) {
            Log.d("EuiccCallbackReceiver", "EraseSubscription result=" + getResultCode());
            if (getResultCode() == 0) {
                Log.d("EuiccCallbackReceiver", "EraseSubscription id=" + intent.getIntExtra("ERASE_SUBSCRIPTION_ID", -1) + " OK");
                showToast(context, context.getString(R.string.show_esimDeleteSuccess));
            }
            this.mListener.onEuiccManagerFinished();
        } else if ("com.google.android.clockwork.settings.cellular.RENAME_SUBSCRIPTION_RESULT".equals(action)) {
            Log.d("EuiccCallbackReceiver", "UpdateSubscriptionNickname result=" + getResultCode());
            if (getResultCode() == 0) {
                showToast(context, context.getString(R.string.show_esimUpdateProfileSuccess));
            } else {
                showToast(context, context.getString(R.string.show_esimUpdateProfileFailed));
                intent.removeExtra("RENAME_SUBSCRIPTION_ID");
            }
            this.mListener.onEuiccManagerFinished();
        }
    }

    /**
     * Cancels any toast still visible from an earlier result before showing the new one with the
     * short duration, so several quick results leave only the latest text on screen.
     */
    public final void showToast(Context context, String message) {
        Toast toast = this.mToast;
        if (toast != null) {
            toast.cancel();
        }
        Toast newToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        this.mToast = newToast;
        newToast.show();
    }
}
