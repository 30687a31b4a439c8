/*
 * Switches the vendor verbose logging flag through the dumpstate HAL's AIDL service and manages a
 * reminder around it. Enabling can schedule a wakeup alarm one day ahead and store that alarm time
 * in shared persistent storage. Disabling clears both the stored time and the alarm, and can post
 * a notification that lets the user turn logging back on. Every HAL call looks the service up
 * again, and a missing service or a failed call is only logged.
 */
package com.google.android.clockwork.settings.developer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.dumpstate.IDumpstateDevice;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.apps.wearable.settings.R;

import java.util.NoSuchElementException;

public class VerboseVendorLoggingUtil {
    private static final String TAG = "VerboseVendorLoggingUtil";

    /**
     * Lookup name is the HAL descriptor followed by the "default" instance.
     */
    public static final String DUMP_STATE_AIDL_SERVICE_NAME =
            android.hardware.dumpstate.IDumpstateDevice.DESCRIPTOR + "/default";

    public final Context mContext;
    public final AlarmManager mAlarmManager;
    /**
     * Enable and disable both use this alarm target. cancel matches any equal intent (same
     * component and action), so a new instance built here can cancel an alarm that another
     * instance scheduled.
     */
    public final PendingIntent mPostNotificationPendingIntent;
    public final PersistentStorage mPersistentStorage;

    public VerboseVendorLoggingUtil(Context context) {
        mContext = context;
        mAlarmManager = mContext.getSystemService(AlarmManager.class);

        Intent intent = new Intent(mContext, VerboseVendorLoggingReceiver.class);
        intent.setAction("com.google.android.clockwork.settings.developer.POST_VENDOR_LOGGING_NOTIFICATION");
        mPostNotificationPendingIntent =
                PendingIntent.getBroadcast(
                        mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        mPersistentStorage = PersistentStorage.getInstance(context);
    }

    /**
     * The HAL is switched off first, then the stored timestamp and pending alarm are cleared so no
     * reminder fires after logging is off.
     */
    public final void disableVerboseVendorLogging(boolean notify) {
        setVerboseLoggingEnabled(false);
        // Remove VVL timestamp from local storage.
        mPersistentStorage.remove();
        // Cancel scheduled notification.
        mAlarmManager.cancel(mPostNotificationPendingIntent);

        if (notify) {
            Intent intent = new Intent(mContext, VerboseVendorLoggingReceiver.class);
            intent.setAction("com.google.android.clockwork.settings.developer.REENABLE_VERBOSE_VENDOR_LOGGING");

            // This uses the same request code 0 as the alarm intent, but the action differs, so
            // the two PendingIntents stay distinct and this one does not replace the alarm's.
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(
                            mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            final NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(
                            mContext, "DeveloperOptionsChannel");
            builder.setSmallIcon(R.drawable.ic_cc_settings_developer);
            builder.setContentTitle(
                    mContext.getString(R.string.verbose_vendor_logging_notification_title));
            builder.setContentText(
                    mContext.getString(R.string.verbose_vendor_logging_notification_summary));
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.addAction(
                    R.drawable.ic_cc_settings_developer,
                    mContext.getString(R.string.verbose_vendor_logging_notification_action),
                    pendingIntent
            );
            builder.setAutoCancel(true);
            NotificationManagerCompat notificationManagerCompat =
                    NotificationManagerCompat.from(mContext);
            // The fixed id 0 means a repeated disable replaces the earlier notification instead of
            // adding another.
            notificationManagerCompat.notify(0, builder.build());
        }
    }

    /**
     * When notificationFlag is false, any earlier reminder is cancelled so an enable without a
     * reminder leaves no alarm pending.
     */
    public final void enableVerboseVendorLogging(boolean notificationFlag) {
        setVerboseLoggingEnabled(true);

        if (notificationFlag) {
            // Schedule for the next time after 24 hours.
            long nextAlarmTime = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
            mAlarmManager.setExact(
                    AlarmManager.RTC_WAKEUP, nextAlarmTime, mPostNotificationPendingIntent);
            // The stored timestamp is the same value as the alarm time, written under the storage
            // lock. The write is skipped silently when the preferences are null, and apply()
            // commits asynchronously.
            synchronized (mPersistentStorage.mLock) {
                SharedPreferences sharedPreferences = mPersistentStorage.mSharedPreferences;
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putLong("VVL_timestamp", nextAlarmTime);
                    editor.apply();
                }
            }
        } else {
            // Remove any scheduled notification.
            mAlarmManager.cancel(mPostNotificationPendingIntent);
        }
    }

    /**
     * The service is looked up on each call rather than cached. Null stands for "no HAL" to every
     * caller here.
     */
    public IDumpstateDevice getDumpstateDeviceAidlService() {
        try {
            // Check if android.hardware.dumpstate.IDumpstateDevice/default exists.
            return IDumpstateDevice.Stub
                    .asInterface(ServiceManager.waitForDeclaredService(DUMP_STATE_AIDL_SERVICE_NAME));
        } catch (NoSuchElementException e) {
            Log.d(TAG, "Get AIDL service fail: " + e);
        }
        return null;
    }

    /**
     * Returns false both when the service is absent and when the binder call fails, so false does
     * not prove logging is off.
     */
    public final boolean getVerboseLoggingEnabled() {
        android.hardware.dumpstate.IDumpstateDevice aidlService = getDumpstateDeviceAidlService();
        if (aidlService != null) {
            try {
                return aidlService.getVerboseLoggingEnabled();
            } catch (RemoteException e) {
                Log.d(TAG, "aidlService.getVerboseLoggingEnabled fail: " + e);
                return false;
            }
        }
        return false;
    }

    public boolean isIDumpstateDeviceAidlServiceAvailable() {
        return (getDumpstateDeviceAidlService() != null);
    }

    /**
     * Failures are only logged, so enable and disable go on with their alarm and storage work
     * either way.
     */
    public void setVerboseLoggingEnabled(boolean enabled) {
        android.hardware.dumpstate.IDumpstateDevice aidlService = getDumpstateDeviceAidlService();
        if (aidlService != null) {
            try {
                aidlService.setVerboseLoggingEnabled(enabled);
            } catch (RemoteException e) {
                Log.d(TAG, "aidlService.setVerboseLoggingEnabled fail: " + e);
            }
        }
    }
}
