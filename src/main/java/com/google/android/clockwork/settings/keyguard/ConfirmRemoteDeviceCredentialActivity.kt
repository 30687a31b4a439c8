/*
 * Runs a remote lockscreen check: it reads a validation session and a service component from the
 * launching intent, connects a client to that service, then launches a local PIN or pattern
 * screen. Each entered credential comes back through onActivityResult, is encrypted to the
 * session's public key and sent to the service. The asynchronous answer is handled on the UI
 * thread as a retry, a warning dialog, a lockout dialog or a confirmation dialog. mSession,
 * mClient and the two attempt counters are shared by every step, and onCreate must set them before
 * any credential screen returns.
 */
package com.google.android.clockwork.settings.keyguard

import android.app.RemoteLockscreenValidationResult
import android.app.RemoteLockscreenValidationSession
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.service.remotelockscreenvalidation.IRemoteLockscreenValidationCallback
import android.service.remotelockscreenvalidation.RemoteLockscreenValidationClient
import android.util.Log
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.android.internal.logging.UiEventLogger
import com.android.internal.logging.UiEventLoggerImpl
import com.android.internal.widget.LockPatternUtils
import com.android.internal.widget.LockscreenCredential
import com.android.security.SecureBox
import com.google.android.apps.wearable.settings.R
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

/**
 * Activity that confirms the device credential against the remote device.
 */
open class ConfirmRemoteDeviceCredentialActivity : FragmentActivity() {
    /**
     * Placeholder content shown while the credential screen or the remote check is pending; it is
     * set before any early finish in onCreate.
     */
    private lateinit var mLoadingView: ComposeView
    private lateinit var mDialogs: BackupComposeDialogs
    private var mUiEventLogger: UiEventLogger = UiEventLoggerImpl()
    /**
     * Read from the intent in onCreate; later steps dereference it with !!, so they rely on
     * onCreate having stored a non-null value.
     */
    private var mSession: RemoteLockscreenValidationSession? = null
    /**
     * Client for the remote validation service named by the intent's component; every guess is
     * sent through it.
     */
    private var mClient: RemoteLockscreenValidationClient? = null
    /**
     * Attempts available when the flow started, used with mRemainingAttempts to show how many
     * attempts have been spent.
     */
    private var mMaxAttempts = 0
    /**
     * Decremented once each time a credential screen is launched, so while a screen is open it
     * already excludes the attempt in progress.
     */
    private var mRemainingAttempts = 0

    /**
     * Analytics events logged through mUiEventLogger; each constant carries a fixed id that getId
     * returns.
     */
    enum class ConfirmRemoteDeviceCredentialEvent(private val mId: Int) : UiEventLogger.UiEventEnum {
        WEAR_RESTORE_RESTORE_CONFIRMATION_DIALOG_SHOW(2812),
        WEAR_RESTORE_RESTORE_CONFIRMATION_DIALOG_CONFIRM(2813),
        WEAR_RESTORE_RESTORE_CONFIRMATION_DIALOG_CANCEL(2814),
        WEAR_RESTORE_ATTEMPT_WARNING_DIALOG_SHOW(2815),
        WEAR_RESTORE_ATTEMPT_WARNING_DIALOG_RETRY(2816),
        WEAR_RESTORE_ATTEMPT_WARNING_DIALOG_CANCEL(2817),
        WEAR_RESTORE_LOCKOUT_DIALOG_SHOW(2818),
        WEAR_RESTORE_LOCKOUT_DIALOG_DISMISS(2819),
        WEAR_RESTORE_LAUNCH_LOCK_ACTIVITY(2820),
        WEAR_RESTORE_CONFIRM_CREDENTIAL_FLOW_START(2824);

        override fun getId(): Int {
            return mId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        mDialogs = BackupComposeDialogs()
        mLoadingView = ComposeView(this)
        mLoadingView.setContent(mDialogs.loadingContent())
        setContentView(mLoadingView)

        // A null bundle means a fresh start: validate the intent and launch the first credential
        // screen. On recreation only the counters and the client are restored, and no screen is
        // launched here.
        if (savedInstanceState == null) {
            mUiEventLogger.log(ConfirmRemoteDeviceCredentialEvent.WEAR_RESTORE_CONFIRM_CREDENTIAL_FLOW_START)

            // Any other action, or a missing intent, cancels the flow before a session or client
            // exists.
            if (intent == null || "android.app.action.CONFIRM_REMOTE_DEVICE_CREDENTIAL" != intent.action) {
                Log.e("ConfirmRemoteDeviceCreds", "Invalid intent action or null intent.")
                finishAndSendResult(RESULT_CANCELED)
                return
            }

            val componentName = intent.getParcelableExtra<ComponentName>("android.intent.extra.COMPONENT_NAME")
            if (componentName == null) {
                Log.e("ConfirmRemoteDeviceCreds", "ComponentName is null.")
                finishAndSendResult(RESULT_CANCELED)
                return
            }

            mSession = intent.getParcelableExtra<RemoteLockscreenValidationSession>("android.app.extra.REMOTE_LOCKSCREEN_VALIDATION_SESSION")
            if (mSession == null) {
                Log.e("ConfirmRemoteDeviceCreds", "RemoteLockscreenValidationSession is null.")
                finishAndSendResult(RESULT_CANCELED)
                return
            }

            // The session's remaining count becomes both the maximum and the starting counter.
            // Zero means no guess may be made, so the flow cancels before contacting the service.
            mMaxAttempts = mSession!!.remainingAttempts
            mRemainingAttempts = mMaxAttempts
            if (mRemainingAttempts == 0) {
                 Log.e("ConfirmRemoteDeviceCreds", "getRemainingAttempts() = 0.")
                 finishAndSendResult(RESULT_CANCELED)
                 return
            }

            mClient = RemoteLockscreenValidationClient.create(this, componentName)
            // The first launch uses the plain enter prompt; launchLockActivity counts it as one
            // attempt.
            launchLockActivity(
                // Lock type 1 is PIN, otherwise pattern.
                if (mSession!!.lockType == 1)
                    R.string.screen_lock_enter_pin
                else
                    R.string.screen_lock_enter_pattern
            )
        } else {
            // Counters come from the saved bundle. Session and component are read again from the
            // launching intent, which the recreated activity still receives.
            mRemainingAttempts = savedInstanceState.getInt("key_remaining_attempts")
            mMaxAttempts = savedInstanceState.getInt("key_max_attempts")
            val savedComponentName = intent.getParcelableExtra<ComponentName>("android.intent.extra.COMPONENT_NAME")
            mSession = intent.getParcelableExtra<RemoteLockscreenValidationSession>("android.app.extra.REMOTE_LOCKSCREEN_VALIDATION_SESSION")
            if (mSession == null || savedComponentName == null) {
                Log.e("ConfirmRemoteDeviceCreds", "Restored state is invalid: session or componentName missing.")
                finishAndSendResult(RESULT_CANCELED)
                return
            }
            // The previous instance disconnected its client in onDestroy, so a new client is
            // created for the same component.
            mClient = RemoteLockscreenValidationClient.create(this, savedComponentName)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // mClient is null when onCreate finished before creating it.
        mClient?.disconnect()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the counters are saved; session and component are taken from the intent again on
        // recreation.
        outState.putInt("key_remaining_attempts", mRemainingAttempts)
        outState.putInt("key_max_attempts", mMaxAttempts)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or an unexpected request code ends the whole flow as cancelled, not
        // just this attempt.
        if (resultCode != RESULT_OK || requestCode != CONFIRM_CREDENTIAL_REQUEST_CODE) {
            Log.e("ConfirmRemoteDeviceCreds", "requestCode or result are invalid.")
            finishAndSendResult(RESULT_CANCELED)
            return
        }

        val resultData = data
        if (resultData == null) {
            Log.e("ConfirmRemoteDeviceCreds", "resultIntent == null.")
            finishAndSendResult(RESULT_CANCELED)
            return
        }

        // The entered credential arrives under the "password" extra. It is kept as extra so the
        // same object can become the device lock after validation succeeds.
        val extra: LockscreenCredential? = resultData.getParcelableExtra<LockscreenCredential>("password")
        if (extra == null) {
            Log.e("ConfirmRemoteDeviceCreds", "password == null.")
            finishAndSendResult(RESULT_CANCELED)
            return
        }
        val password = extra.credential
        val publicKeyBlob = mSession!!.sourcePublicKey
        var encryptedCredential: ByteArray? = null

        try {
            // The raw credential bytes are encrypted to the session's source public key, with no
            // shared secret and the remote-credentials header, so the plaintext guess is not
            // passed to the service.
            encryptedCredential = SecureBox.encrypt(
                SecureBox.decodePublicKey(publicKeyBlob),
                null,
                LockPatternUtils.ENCRYPTED_REMOTE_CREDENTIALS_HEADER,
                password
            )
        } catch (e: NoSuchAlgorithmException) {
            // Both decoding and encryption errors leave encryptedCredential null, and the check
            // below then cancels the flow.
            Log.w("ConfirmRemoteDeviceCreds", "Error encrypting device credential guess.", e)
        } catch (e: InvalidKeyException) {
            Log.w("ConfirmRemoteDeviceCreds", "Error encrypting device credential guess.", e)
        }

        if (encryptedCredential == null) {
            Log.e("ConfirmRemoteDeviceCreds", "Failed to encrypt credential entered, aborting.")
            finishAndSendResult(RESULT_CANCELED)
            return
        }
        Log.i("ConfirmRemoteDeviceCreds", "handleValidatingLockScreenGuess serviceAvailable=${mClient!!.isServiceAvailable}")

        // The callback's onSuccess moves to the UI thread before touching counters, dialogs or
        // activities.
        mClient!!.validateLockscreenGuess(encryptedCredential, object : IRemoteLockscreenValidationCallback.Stub() {
            override fun onSuccess(result: RemoteLockscreenValidationResult) {
                runOnUiThread {
                    // Only codes 1, 2 and 3 are handled; any other code cancels the flow.
                    val resultCode = result.resultCode
                    Log.i("ConfirmRemoteDeviceCreds", "processValidationResult result= $resultCode")
                    when (resultCode) {
                        // Guess was invalid.
                        2 -> {
                            // Example with a session reporting 5 attempts: the first launch drops
                            // the counter to 4. Wrong guesses relaunch and drop it to 3, then 2.
                            // The next wrong guess finds 2 and shows the warning, and retry drops
                            // it to 1. Then comes a relaunch at 0, and a wrong guess at 0 cancels.
                            if (mRemainingAttempts > 0) {
                                // The warning appears only when exactly 2 or 5 attempts remain;
                                // every other count relaunches with the no-match prompt.
                                if (mRemainingAttempts == 2 || mRemainingAttempts == 5) {
                                    mUiEventLogger.log(ConfirmRemoteDeviceCredentialEvent.WEAR_RESTORE_ATTEMPT_WARNING_DIALOG_SHOW)
                                    // Warn the user when only 2 or 5 attempts remain.
                                    val title =
                                        getString(
                                            R.string.wear_backup_key_recovery_danger_title,
                                            mRemainingAttempts
                                        )
                                    // The body gets attempts used and attempts left; with a
                                    // maximum of 5 and 2 remaining it receives 3 and 2.
                                    val message = getString(
                                        R.string.wear_backup_key_recovery_danger_body,
                                        mMaxAttempts - mRemainingAttempts,
                                        mRemainingAttempts,
                                    )

                                    // Retry relaunches with the plain prompt, which spends another
                                    // attempt; cancel ends the flow.
                                    mDialogs.BackupKeyRecoveryDangerDialog(
                                        this@ConfirmRemoteDeviceCredentialActivity,
                                        title = title,
                                        message = message,
                                        onConfirm = {
                                            mUiEventLogger.log(ConfirmRemoteDeviceCredentialEvent.WEAR_RESTORE_ATTEMPT_WARNING_DIALOG_RETRY)
                                            launchLockActivity(
                                                if (mSession!!.lockType == 1)
                                                    R.string.screen_lock_enter_pin
                                                else
                                                    R.string.screen_lock_enter_pattern
                                            )
                                        },
                                        onCancel = {
                                            mUiEventLogger.log(ConfirmRemoteDeviceCredentialEvent.WEAR_RESTORE_ATTEMPT_WARNING_DIALOG_CANCEL)
                                            finishAndSendResult(RESULT_CANCELED)
                                        }
                                    ).show()
                                    // Returning here skips the immediate relaunch below, so
                                    // nothing more happens until the user answers the dialog.
                                    return@runOnUiThread
                                }
                                // Lock type 1 gets the PIN no-match prompt; every other type gets
                                // the pattern one.
                                val mResId =
                                    if (mSession!!.lockType == 1)
                                        R.string.screen_lock_pin_no_match
                                    else
                                        R.string.screen_lock_pattern_no_match
                                launchLockActivity(mResId)
                            } else {
                                // No attempts left.
                                finishAndSendResult(RESULT_CANCELED)
                            }
                        }

                        // Locked out.
                        3 -> {
                            // Lockout allows no retry: dismissing the dialog is the only way out,
                            // and it cancels the flow.
                            mUiEventLogger.log(ConfirmRemoteDeviceCredentialEvent.WEAR_RESTORE_LOCKOUT_DIALOG_SHOW)
                            mDialogs.BackupKeyRecoveryLockoutDialog(
                                this@ConfirmRemoteDeviceCredentialActivity,
                                title = getString(R.string.wear_backup_key_recovery_backup_deleted_title),
                                onDismiss = {
                                    mUiEventLogger.log(ConfirmRemoteDeviceCredentialEvent.WEAR_RESTORE_LOCKOUT_DIALOG_DISMISS)
                                    finishAndSendResult(RESULT_CANCELED)
                                }
                            ).show()
                            return@runOnUiThread
                        }

                        // Guess was valid.
                        1 -> {
                            mUiEventLogger.log(ConfirmRemoteDeviceCredentialEvent.WEAR_RESTORE_RESTORE_CONFIRMATION_DIALOG_SHOW)

                            // On confirm, the validated credential becomes this user's lock, with
                            // createNone given as the current credential. Confirm finishes with
                            // RESULT_OK whether or not setLockCredential succeeds.
                            mDialogs.BackupKeyRecoveryBackupConfirmationDialog(
                                this@ConfirmRemoteDeviceCredentialActivity,
                                onConfirm = {
                                    mUiEventLogger.log(ConfirmRemoteDeviceCredentialEvent.WEAR_RESTORE_RESTORE_CONFIRMATION_DIALOG_CONFIRM)
                                    val lockPatternUtils = LockPatternUtils(this@ConfirmRemoteDeviceCredentialActivity)
                                    if (!lockPatternUtils.setLockCredential(
                                            extra,
                                            LockscreenCredential.createNone(),
                                            getUserId())
                                    ) {
                                        Log.e("ConfirmRemoteDeviceCreds", "Failed to set lock credential after remote validation.")
                                    } else {
                                        Log.i("ConfirmRemoteDeviceCreds", "Successfully set lock credential after remote validation.")

                                        // The broadcast and the global lock_screen_state value are
                                        // written only after the credential was stored. Both are
                                        // chosen from the session lock type: 1 gives 2 and 1, any
                                        // other type gives 3 and 2.
                                        LockSettingsHelper.broadcastLockscreenTypeChanged(
                                            this@ConfirmRemoteDeviceCredentialActivity,
                                            if (mSession!!.lockType == 1)
                                                2
                                            else
                                                3,
                                            true, false
                                        )
                                        val lockScreenSettingsState = if (mSession!!.lockType == 1)
                                            1
                                        else
                                            2

                                        Settings.Global.putInt(contentResolver, "lock_screen_state", lockScreenSettingsState)
                                    }
                                    finishAndSendResult(RESULT_OK)
                                },
                                onCancel = {
                                    mUiEventLogger.log(ConfirmRemoteDeviceCredentialEvent.WEAR_RESTORE_RESTORE_CONFIRMATION_DIALOG_CANCEL)
                                    finishAndSendResult(RESULT_CANCELED)
                                }
                            ).show()
                        }
                        else -> { finishAndSendResult(RESULT_CANCELED) }
                    }
                }

            }

            // A failed connection or call to the service ends the flow as cancelled, with no
            // retry.
            override fun onFailure(reason: String) {
                Log.e("ConfirmRemoteDeviceCreds", "validateLockscreenGuess connection failed: $reason")
                finishAndSendResult(RESULT_CANCELED)
            }

        })
    }

    /**
     * Launches [RetrieveLockPassword] or [RetrieveLockPattern].
     */
    fun launchLockActivity(message: Int) {
        // Called for the first prompt, for each retry after a wrong guess, and from the warning
        // dialog's retry action.
        Log.d("ConfirmRemoteDeviceCreds", "launchLockActivity RemainingAttempts= $mRemainingAttempts")
        mUiEventLogger.log(ConfirmRemoteDeviceCredentialEvent.WEAR_RESTORE_LAUNCH_LOCK_ACTIVITY)
        // The decrement comes before the screen is shown, so mRemainingAttempts already counts
        // this attempt as spent.
        mRemainingAttempts--
        val intent: Intent
        val challenge: Int
        // Unlike the prompt selection elsewhere, only types 1 and 2 are accepted here. Any other
        // type throws IllegalArgumentException, which this method does not catch.
        when (val lockType = mSession!!.lockType) {
            // PIN
            1 -> {
                Log.d("ChooseLockSettingsHelper", "Lock type is PIN, launching password confirmation.")
                intent = Intent(this, RetrieveLockPassword::class.java)
                challenge = 2
            }
            // Pattern
            2 -> {
                Log.d("ChooseLockSettingsHelper", "Lock type is PATTERN, launching pattern confirmation.")
                intent = Intent(this, RetrieveLockPattern::class.java)
                challenge = 3
            }
            else -> {
                Log.e("ChooseLockSettingsHelper", "Unsupported lock type: $lockType")
                throw IllegalArgumentException("Unsupported lock type: $lockType")
            }
        }
        // The message resource selects the prompt, such as the no-match text after a wrong guess.
        // The entered credential is returned to onActivityResult for the remote check.
        intent.putExtra("skip_credential_validation", true)
        intent.putExtra("extra_toast_res_id", message)
        // The request code is the one onActivityResult requires; any other code cancels the flow.
        ChooseLockSettingsHelper.showVerificationScreen(this, CONFIRM_CREDENTIAL_REQUEST_CODE, intent, challenge, false)
    }

    /**
     * Sets the activity result and finishes the activity.
     */
    fun finishAndSendResult(result: Int) {
        // Every exit path ends here with an empty data intent, so only the result code reports
        // success or cancellation.
        val intent = Intent()
        setResult(result, intent)
        finish()
    }

    companion object {
        private const val CONFIRM_CREDENTIAL_REQUEST_CODE = 0 // Request code used when launching the credential screen.
    }
}
