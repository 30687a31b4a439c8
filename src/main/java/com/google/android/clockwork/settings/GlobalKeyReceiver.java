/*
 * Broadcast receiver that opens SettingsActivity in a new task when the key event carried in the
 * intent has key code 176, is a press-down, and the screen is on.
 */
package com.google.android.clockwork.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.KeyEvent;

/**
 * Broadcast receiver to receive global key presses and launch the global settings
 * activity if the settings key is pressed while the screen is on.
 */
public class GlobalKeyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only ACTION_DOWN is accepted, so one press-and-release launches the activity once rather
        // than twice.
        if (176 == keyEvent.getKeyCode()
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            if (pm.isScreenOn()) {
                Intent launchIntent
                        = new Intent(context, SettingsActivity.class);
                // NEW_TASK is required because the activity is started from a receiver's context,
                // not from an activity.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        }
    }
}
