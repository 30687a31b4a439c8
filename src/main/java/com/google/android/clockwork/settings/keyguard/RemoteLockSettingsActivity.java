/*
 * Handles lock changes requested remotely. It checks the requested type, rejects types disabled by
 * device policy, and then either goes straight to the change or first asks the user to confirm the
 * current lock. When confirmation is needed, onActivityResult broadcasts the outcome as a status
 * code and, on success, continues through startRequestedChangeAndInformWCS with the credential the
 * confirmation returned. Each request is handled on create and again on every new intent, and
 * every activity this one starts carries the is_remote_flow extra.
 */
package com.google.android.clockwork.settings.keyguard;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.util.Log;

import com.android.internal.widget.LockPatternUtils;
import com.android.internal.widget.LockscreenCredential;
import com.google.android.clockwork.keyguard.LockTypeDisabledCheckerImpl;

/**
 * Activity that handles remote flows for setting lock on the watch.
 */
public class RemoteLockSettingsActivity extends Activity {

    /**
     * Results with code 1 come from the lock chooser and simply finish this activity; code 2 marks
     * the confirmation of the current lock.
     */
    private static final int REQUEST_CODE_FOR_REMOTE_SETUP = 1;
    private static final int REQUEST_CODE_FOR_REMOTE_UNLOCK = 2;

    private static final String ACTION_SEND_UNLOCK_STATUS =
            "com.google.android.clockwork.common.SEND_UNLOCK_STATUS";
    private static final String ACTION_CONFIG_STARTED =
            "com.google.android.clockwork.common.ACTION_CONFIG_STARTED";
    private static final String EXTRA_REMOTE_UNLOCK_STATUS = "remote_unlock_status";
    private static final String EXTRA_IS_REMOTE_FLOW = "is_remote_flow";
    private static final String CONFIRM_LOCK_PASSWORD_REQUEST_INCORRECT_EXTRA =
            "retrieve_lock_failure_wrong_credential";

    /**
     * Values sent under remote_unlock_status to report how confirmation ended.
     */
    private static final int STATUS_WRONG_CREDENTIALS = 1;
    private static final int STATUS_UNLOCK_FAILED = 2;
    private static final int STATUS_UNLOCKED_AND_FLOW_LAUNCHED = 3;

    public LockPatternUtils mLockPatternUtils;

    public final void handleIntent(Intent intent) {
        final int complexityLevel;
        // isSet records whether complexity was supplied at all, so the policy check uses
        // complexity only when the sender gave one; for example, type 2 with HIGH is checked as
        // (2, HIGH, true).
        final boolean isSet;
        if (intent != null && intent.hasExtra(DevicePolicyManager
                .EXTRA_PASSWORD_COMPLEXITY)) {
            isSet = true;
            complexityLevel = intent.getIntExtra(
                    DevicePolicyManager.EXTRA_PASSWORD_COMPLEXITY,
                    DevicePolicyManager.PASSWORD_COMPLEXITY_NONE);
        } else {
            isSet = false;
            complexityLevel = DevicePolicyManager.PASSWORD_COMPLEXITY_NONE;
        }

        if (intent == null || !intent.hasExtra("lock_screen_type_requested")) {
            Log.e("RemoteLockActivity", "Trying to open RemoteLockSettingsActivity "
                    + "with invalid intent");
            finish();
            return;
        }

        final int lockTypeRequested = intent.getIntExtra("lock_screen_type_requested", 0);
        // 0 is the default for an absent value and is not a lock type, so it is rejected like a
        // missing extra.
        if (lockTypeRequested == 0) {
            Log.e("RemoteLockActivity", "Unexpected lock request");
            finish();
            return;
        }

        mLockPatternUtils = new LockPatternUtils(this);
        LockTypeDisabledCheckerImpl lockTypeDisabledChecker = new LockTypeDisabledCheckerImpl(getSystemService(
                DevicePolicyManager.class), mLockPatternUtils);

        boolean isDisabled = isSet
                ? lockTypeDisabledChecker.isLockTypeDisabled(lockTypeRequested, complexityLevel, true)
                : lockTypeDisabledChecker.isLockTypeDisabled(lockTypeRequested, 0, false);

        if (isDisabled) {
            Log.w("RemoteLockActivity", "Remote lock requested type disabled by device policy manager");
            finish();
            return;
        }

        // When no confirmation of the current lock is needed, go straight to the requested change
        if (!ChooseLockSettingsHelper.launchConfirmationActivity(
                this,
                REQUEST_CODE_FOR_REMOTE_UNLOCK,
                lockTypeRequested,
                UserHandle.myUserId(),
                false)) {
            LockPatternUtils currentLockPatternUtils = mLockPatternUtils;
            // On this path no current lock was confirmed, so the existing credential passed on is
            // none.
            LockscreenCredential originalCredential = LockscreenCredential.createNone();

            // Removal needs no further screen, so the activity ends at once; for other types it
            // stays open until the chooser's result arrives.
            if (lockTypeRequested == 1) {
                LockSettingsHelper.removeLockAndBroadcastChange(this, originalCredential, false);
                finish();
            } else {
                LockSettingsHelper.startActivityForGivenType(
                        this, this, intent, lockTypeRequested,
                        currentLockPatternUtils, originalCredential,
                        REQUEST_CODE_FOR_REMOTE_SETUP);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_REMOTE_UNLOCK) {
            Intent unlockStatusIntent = new Intent();
            unlockStatusIntent.setAction(ACTION_SEND_UNLOCK_STATUS);
            // Status choice: success gives 3; a failure whose data carries the wrong-credential
            // extra gives 1; any other failure, including null data, gives 2.
            if (resultCode == RESULT_OK) {
                unlockStatusIntent.putExtra(EXTRA_REMOTE_UNLOCK_STATUS,
                        STATUS_UNLOCKED_AND_FLOW_LAUNCHED);

            } else if (data != null && data.hasExtra(CONFIRM_LOCK_PASSWORD_REQUEST_INCORRECT_EXTRA)) {
                unlockStatusIntent.putExtra(EXTRA_REMOTE_UNLOCK_STATUS, STATUS_WRONG_CREDENTIALS);
            } else {
                unlockStatusIntent.putExtra(EXTRA_REMOTE_UNLOCK_STATUS, STATUS_UNLOCK_FAILED);
            }
            // The status is broadcast before the flow continues, so the remote side learns the
            // outcome even if no change follows.
            sendBroadcast(unlockStatusIntent);
            if (resultCode == RESULT_OK && data != null) {
                // The requested type and the credential are read from the confirmation's result
                // data, not from this activity's intent.
                final LockscreenCredential originalCredential = data.getParcelableExtra("password");
                startRequestedChangeAndInformWCS(data, originalCredential);
                return;
            }
        }
        // Reached for setup results, failed confirmations and successful ones without data, all of
        // which end the remote flow here.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the request now being handled.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        // Every launch from here, including those made by LockSettingsHelper, gets the request
        // code under is_remote_flow.
        intent.putExtra(EXTRA_IS_REMOTE_FLOW, requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    public final void startRequestedChangeAndInformWCS(
            Intent retrievedIntent,
            LockscreenCredential originalCredential) {
        if (retrievedIntent == null) {
            Log.e("RemoteLockActivity", "Insufficient info provided to start requested activity"
                    + " after unlock");
            return;
        }
        // The config-started broadcast goes out for every type except removal, including an absent
        // type read as 0.
        if (retrievedIntent.getIntExtra("lock_screen_type_requested", 0) != 1) {
            final Intent configStartedIntent = new Intent();
            configStartedIntent.setAction(ACTION_CONFIG_STARTED);
            sendBroadcast(configStartedIntent);
        }

        final int lockTypeRequested = retrievedIntent.getIntExtra("lock_screen_type_requested", 0);
        LockPatternUtils currentLockPatternUtils = mLockPatternUtils;

        // Type 0 here reaches startActivityForGivenType, which only logs an unsupported request.
        if (lockTypeRequested == 1) {
            LockSettingsHelper.removeLockAndBroadcastChange(this,
                    originalCredential, false);
            finish();
        } else {
            LockSettingsHelper.startActivityForGivenType(
                    this, this, retrievedIntent, lockTypeRequested, currentLockPatternUtils,
                    originalCredential, REQUEST_CODE_FOR_REMOTE_SETUP);
        }
    }
}
