/*
 * Confirmation screen that requests a factory reset by broadcasting the MASTER_CLEAR action, and
 * supplies separate titles for the prompt and the confirmed state.
 */
package com.google.android.clockwork.settings;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;

import com.google.android.apps.wearable.settings.R;

/**
 * Confirms the user wants to perform a factory reset.
 */
public class FactoryResetDialog extends ConfirmationActivity {
    @Override
    public void onConfirm(View v) {
        // During a monkey run no broadcast is sent and the activity just finishes; on the real
        // path finish is not called here, so the activity stays open.
        if (!ActivityManager.isUserAMonkey()) {
            Intent intent = new Intent("android.intent.action.MASTER_CLEAR");
            sendBroadcast(intent);
        } else {
            finish();
        }
    }

    @Override
    public String getConfirmationTitle() {
        return getString(R.string.action_factory_reset);
    }

    @Override
    protected String getConfirmedTitle() {
        return getString(R.string.factory_resetting);
    }
}
