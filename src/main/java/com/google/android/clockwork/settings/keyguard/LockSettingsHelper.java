/*
 * Applies lock screen changes for the keyguard settings flows: it either removes the current lock
 * outright or starts the activity that picks a new lock of a requested type. Removal replaces the
 * credential with none, records the lock screen state as 0 in global settings and broadcasts the
 * change. Lock types are coded as 1 for removal, 2 for PIN or password and 3 for pattern. Chooser
 * activities are started for a result on the caller's activity, so each result comes back to that
 * activity under the given request code.
 */
package com.google.android.clockwork.settings.keyguard;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.Log;

import com.android.internal.widget.LockPatternUtils;
import com.android.internal.widget.LockscreenCredential;

class LockSettingsHelper {
    public LockSettingsHelper() {}

    /**
     * Sends an implicit broadcast giving listeners the new lock type, whether a credential is now
     * set, and whether the change began on the watch.
     */
    public static void broadcastLockscreenTypeChanged(Context context, int type, boolean passwordSet, boolean localFlow) {
        context.sendBroadcast(
            new Intent("com.google.android.clockwork.systemui.KEYGUARD_PASSWORD_SET")
                .putExtra("password_set", passwordSet)
                .putExtra("lock_screen_type_set", type)
                .putExtra("initiated_on_the_watch", localFlow));
    }

    public static boolean removeLockAndBroadcastChange(
            Context context,
            LockscreenCredential credential,
            boolean localFlow) {

        LockPatternUtils lockPatternUtils = new LockPatternUtils(context);

        int currentUserId = UserHandle.myUserId();
        // The supplied credential is the existing one that authorizes the change; if the change is
        // refused, nothing is written or broadcast and false is returned.
        final boolean removed =
                lockPatternUtils.setLockCredential(LockscreenCredential.createNone(), credential,
                        currentUserId);
        if (removed) {
            Settings.Global.putInt(context.getContentResolver(),
                    "lock_screen_state", 0);
            // Type 1 with passwordSet false announces that the lock was removed.
            broadcastLockscreenTypeChanged(context, 1, false, localFlow);
        }
        return removed;
    }

    public static void startActivityForGivenType(
            Activity activity,
            Context activityContext,
            Intent intent,
            int lockTypeRequested,
            LockPatternUtils lockPatternUtils,
            LockscreenCredential originalCredential,
            int requestedForRemote
    ) {
        // A new intent is built instead of forwarding the caller's, so only the credential and the
        // extras added below reach the chosen activity.
        Intent retrievedIntent = new Intent();
        if (originalCredential != null) {
            retrievedIntent.putExtra("password", originalCredential);
        }
        switch (lockTypeRequested) {
            // Remove the current lock
            case 1:
                // Removal is launched only when a lock of specified quality exists; with no lock
                // or a null helper, nothing starts and no result comes back.
                if (lockPatternUtils != null &&
                        lockPatternUtils.getActivePasswordQuality(UserHandle.myUserId())
                                > DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED) {
                    retrievedIntent.setClass(activityContext, RemoveLockActivity.class);
                    activity.startActivityForResult(retrievedIntent, requestedForRemote);
                }
                break;

            // PIN / password
            case 2:
                retrievedIntent.setClass(activityContext, ChooseLockPassword.class);
                final int complexityLevel = intent.getIntExtra(
                        DevicePolicyManager.EXTRA_PASSWORD_COMPLEXITY,
                        DevicePolicyManager.PASSWORD_COMPLEXITY_NONE);

                final int pin_minimumQuality;
                // Example: MEDIUM or HIGH requires a complex numeric PIN, while NONE, LOW or any
                // other value falls back to a plain numeric one.
                if (complexityLevel == DevicePolicyManager.PASSWORD_COMPLEXITY_HIGH ||
                        complexityLevel == DevicePolicyManager.PASSWORD_COMPLEXITY_MEDIUM) {
                    pin_minimumQuality = DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX;
                } else {
                    pin_minimumQuality = DevicePolicyManager.PASSWORD_QUALITY_NUMERIC;
                }

                retrievedIntent.putExtra("lockscreen.password_type", pin_minimumQuality);
                retrievedIntent.putExtra(
                        DevicePolicyManager.EXTRA_PASSWORD_COMPLEXITY,
                        complexityLevel);
                activity.startActivityForResult(retrievedIntent, requestedForRemote);
                break;

            // Pattern
            case 3:
                retrievedIntent.setClass(activityContext, ChooseLockPattern.class);
                activity.startActivityForResult(retrievedIntent, requestedForRemote);
                break;

            default:
                Log.d("LockSettingsHelper", "Unsupported request from the sender");
                break;
        }
    }
}
