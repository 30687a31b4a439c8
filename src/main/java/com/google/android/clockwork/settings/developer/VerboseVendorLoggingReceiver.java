/*
 * Handles three broadcasts for verbose vendor logging through VerboseVendorLoggingUtil. Two custom
 * actions turn logging back on or off. On locked boot, it records the original logging state once
 * and then restores the timed expiry from PersistentStorage. Any other action is ignored.
 */
package com.google.android.clockwork.settings.developer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VerboseVendorLoggingReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        VerboseVendorLoggingUtil verboseVendorLoggingUtil = new VerboseVendorLoggingUtil(context);
        if (intent.getAction().equals("com.google.android.clockwork.settings.developer.REENABLE_VERBOSE_VENDOR_LOGGING")) {
            verboseVendorLoggingUtil.enableVerboseVendorLogging(true);
            return;
        } else if (intent.getAction().equals("com.google.android.clockwork.settings.developer.POST_VENDOR_LOGGING_NOTIFICATION")) {
            // The notification action turns logging off, passing true, the same argument used for
            // the re-enable call above.
            verboseVendorLoggingUtil.disableVerboseVendorLogging(true);
            return;
        } else if (intent.getAction().equals("android.intent.action.LOCKED_BOOT_COMPLETED")) {
            PersistentStorage persistentStorage = verboseVendorLoggingUtil.mPersistentStorage;
            // The default is stored only once, so later boots keep the value seen on the first
            // boot instead of a value changed by this feature.
            if (!persistentStorage.contains("VVL_default_value")) {
                persistentStorage.putBoolean("VVL_default_value", verboseVendorLoggingUtil.getVerboseLoggingEnabled());
            }
            // A timestamp of 0 means none is stored, and nothing is scheduled.
            long j = persistentStorage.getLong();
            if (j != 0) {
                // Alarms do not survive a reboot, so a future deadline is rescheduled. For
                // example, a deadline one hour ahead gets an exact alarm at that time, while a
                // deadline already passed turns logging off immediately.
                if (j > System.currentTimeMillis()) {
                    verboseVendorLoggingUtil.mAlarmManager.setExact(0, j, verboseVendorLoggingUtil.mPostNotificationPendingIntent);
                    return;
                } else {
                    verboseVendorLoggingUtil.disableVerboseVendorLogging(true);
                    return;
                }
            }
            return;
        } else {
            return;
        }
    }
}
