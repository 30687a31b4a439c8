/*
 * Reads its options from the launching intent in onCreate, then handles each completed drawing in
 * onPatternDetected. With "skip_credential_validation" set, the drawing is returned at once as the
 * "password" credential. Otherwise KeyguardValidator checks it asynchronously against the lock of
 * mUserId. A match finishes with RESULT_OK, the credential, the requested lock type and the user
 * id. A rejection marks the drawing wrong, then either waits for another try or, under lockout,
 * finishes with RESULT_CANCELED. A remote-flow cancellation listener lives from onCreate to
 * onDestroy.
 */
package com.google.android.clockwork.settings.keyguard;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.internal.widget.LockPatternUtils;
import com.android.internal.widget.LockPatternView;
import com.android.internal.widget.LockscreenCredential;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.keyguard.KeyguardValidator;
import com.google.android.clockwork.keyguard.KeyguardValidator$Callback;

import java.util.List;

/**
 * Pattern input that validates the drawn pattern and returns it as the activity result; the
 * pattern counterpart of {@link RetrieveLockPassword}, taking the same extras.
 */
public class RetrieveLockPattern extends CredentialInputBaseActivity
        implements LockPatternView.OnPatternListener {

    public LockPatternView mLockPatternView;
    public KeyguardValidator mKeyguardValidator;
    public RemoteLockCancellationListener mRemoteLockCancellationListener;
    /**
     * The user whose lock is checked: EXTRA_USER_ID, or the current foreground user when the extra
     * is absent.
     */
    public int mUserId;
    /**
     * Passed back untouched as "lock_screen_type_requested"; 0 when the extra is absent.
     */
    public int mRemoteLockType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra("is_remote_flow")) {
            mRemoteLockCancellationListener = new RemoteLockCancellationListener(this);
            mRemoteLockCancellationListener.register();
        }
        // The window turns translucent only when the extra is true; an absent extra counts as
        // false.
        if (intent.getBooleanExtra("extra_window_is_translucent", false)) {
            setTranslucent(true);
        }
        mUserId = intent.getIntExtra(Intent.EXTRA_USER_ID, ActivityManager.getCurrentUser());
        mRemoteLockType = intent.getIntExtra("remote_lock_type", 0);
        mKeyguardValidator = new KeyguardValidator(new LockPatternUtils(this));
        mLockPatternView = new LockPatternView(this);
        mLockPatternView.setOnPatternListener(this);
        setContentView(mLockPatternView);
        // -1 means no toast; any other value is used as a string resource id.
        int toastResId = intent.getIntExtra("extra_toast_res_id", -1);
        if (toastResId != -1) {
            Toast.makeText(this, toastResId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // This unchecked path returns only the credential, without the requested type or user id
        // extras.
        if (getIntent().getBooleanExtra("skip_credential_validation", false)) {
            setResult(Activity.RESULT_OK,
                    new Intent().putExtra("password", LockscreenCredential.createPattern(pattern)));
            finish();
            return;
        }
        mKeyguardValidator.validatePattern(pattern, mUserId, new KeyguardValidator$Callback() {
            @Override
            public void onMatched() {
                Intent result = new Intent()
                        .putExtra("password", LockscreenCredential.createPattern(pattern))
                        .putExtra("lock_screen_type_requested", mRemoteLockType)
                        .putExtra(Intent.EXTRA_USER_ID, mUserId);
                setResult(Activity.RESULT_OK, result);
                finish();
            }

            @Override
            public void onRejected(long lockoutEndMillis) {
                // A positive lockout end means further tries are blocked. For example, 0 shows the
                // no-match message and keeps the screen open for another drawing, while any
                // positive value shows the too-many-attempts message and ends the screen.
                boolean tooManyAttempts = lockoutEndMillis > 0;
                Toast.makeText(RetrieveLockPattern.this, tooManyAttempts
                        ? R.string.screen_lock_too_many_attempts
                        : R.string.screen_lock_pattern_no_match, Toast.LENGTH_SHORT).show();
                mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                if (tooManyAttempts) {
                    setResult(Activity.RESULT_CANCELED,
                            new Intent().putExtra("retrieve_lock_failure_wrong_credential", true));
                    finish();
                }
            }
        });
    }

    /**
     * Only completed drawings are acted on.
     */
    @Override
    public final void onPatternStart() {}

    @Override
    public final void onPatternCleared() {}

    @Override
    public final void onPatternCellAdded(List<LockPatternView.Cell> pattern) {}

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set only when the intent asked for the remote flow, so only then is there a receiver to
        // unregister.
        if (mRemoteLockCancellationListener != null) {
            unregisterReceiver(mRemoteLockCancellationListener);
        }
    }
}
