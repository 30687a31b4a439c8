/*
 * Finishes the wrapped activity with a cancelled result when the user presses the power or primary
 * stem key, or when a cancel broadcast for remote lock setup arrives. Nothing is received until
 * register is called, and senders must hold the remote-settings permission named there.
 */
package com.google.android.clockwork.settings.keyguard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.google.android.clockwork.common.wearable.activity.WearableFragmentActivity;

/**
 * Listener class that alerts us if the remote flow has been cancelled either from the watch or the
 * companion side.
 */
class RemoteLockCancellationListener extends BroadcastReceiver {

    /**
     * Activity that a cancellation finishes; this listener is also registered on it.
     */
    public final WearableFragmentActivity mActivity;

    public RemoteLockCancellationListener(WearableFragmentActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.os.action.KEY_EVENT".equals(intent.getAction())) {
            int keyCode = intent.getExtras().getInt("key_code");
            boolean isKeyDown = intent.getExtras().getBoolean("is_key_down");
            // Only the key-down event counts, so one press gives one cancellation rather than one
            // for the press and another for the release.
            if (((keyCode == KeyEvent.KEYCODE_POWER) || (keyCode == KeyEvent.KEYCODE_STEM_PRIMARY)) &&
                    isKeyDown) {
                Log.d("KeyEventsBroadcastRcvr", "Remote lock flow cancelled with keyCode : " + keyCode);
                mActivity.setResult(Activity.RESULT_CANCELED);
                mActivity.finish();
            }
        } else if ("com.google.android.clockwork.settings.CANCEL_REMOTE_LOCK_SETUP".equals(intent.getAction())) {
            Log.d("KeyEventsBroadcastRcvr", "Remote lock flow cancelled from companion");
            mActivity.setResult(Activity.RESULT_CANCELED);
            mActivity.finish();
        }
    }

    public final void register() {
        Activity activity = mActivity;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.os.action.KEY_EVENT");
        filter.addAction("com.google.android.clockwork.settings.CANCEL_REMOTE_LOCK_SETUP");
        // Both actions share one filter; a null handler makes onReceive run on the main thread.
        activity.registerReceiver(this, filter,
            "com.google.android.clockwork.settings.ALLOW_REMOTE_SETTINGS_CHANGE",
            (Handler) null,
            2);
    }

}
