/*
 * Draws a new lock pattern twice and, once the two drawings agree, saves it as the current user's
 * lock and finishes with RESULT_OK. All decisions happen in onPatternDetected, which runs on each
 * completed drawing. Between calls, mFirstPattern holds the first accepted drawing, so a null
 * field means the next drawing counts as a first one. Saving is asynchronous: its callback either
 * resets to a first drawing, or writes the global lock state, broadcasts the type change and
 * returns the type. In the remote flow, a cancellation listener is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.google.android.clockwork.settings.keyguard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.provider.Settings;
import android.widget.Toast;

import com.android.internal.widget.LockPatternUtils;
import com.android.internal.widget.LockPatternView;
import com.android.internal.widget.LockscreenCredential;
import com.google.android.apps.wearable.settings.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses a pattern lock: the pattern is drawn, drawn again to confirm, then set as the lock
 * through ChooseLockSettingsHelper; the pattern counterpart of {@link ChooseLockPassword}.
 */
public class ChooseLockPattern extends CredentialInputBaseActivity
        implements LockPatternView.OnPatternListener {

    public LockPatternUtils mLockPatternUtils;
    public LockPatternView mLockPatternView;
    /**
     * The credential from the "password" extra, passed unchanged to setLockCredential alongside
     * the new pattern; it stays null when the extra is absent.
     */
    public LockscreenCredential mCurrentCredential;
    /**
     * Null until a first drawing of at least the minimum size is accepted; reset to null on any
     * mismatch or failed save.
     */
    public List<LockPatternView.Cell> mFirstPattern;
    public RemoteLockCancellationListener mRemoteLockCancellationListener;
    /**
     * True only when the launching intent carries "is_remote_flow", whatever its value; it is
     * passed negated as the last broadcast argument.
     */
    public boolean mIsRemoteFlow;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLockPatternUtils = new LockPatternUtils(this);
        mCurrentCredential = getIntent().getParcelableExtra("password");
        if (getIntent().hasExtra("is_remote_flow")) {
            mIsRemoteFlow = true;
            mRemoteLockCancellationListener = new RemoteLockCancellationListener(this);
            mRemoteLockCancellationListener.register();
        }
        mLockPatternView = new LockPatternView(this);
        mLockPatternView.setOnPatternListener(this);
        setContentView(mLockPatternView);
        Toast.makeText(this, R.string.screen_lock_enter_pattern, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // Too short a pattern, or a confirmation that differs, starts over from the first drawing.
        if (pattern.size() < LockPatternUtils.MIN_LOCK_PATTERN_SIZE
                || (mFirstPattern != null && !mFirstPattern.equals(pattern))) {
            // Clearing it means a mismatched confirmation also discards the first drawing, so the
            // user must draw both again.
            mFirstPattern = null;
            mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            Toast.makeText(this, R.string.screen_lock_pattern_no_match, Toast.LENGTH_SHORT).show();
            return;
        }
        if (mFirstPattern == null) {
            // A copy, so the stored first drawing stays independent of the list the view passed
            // in.
            mFirstPattern = new ArrayList<>(pattern);
            // Clears the view for the confirming drawing; the next call compares it with the
            // stored copy element by element, in order.
            mLockPatternView.clearPattern();
            return;
        }
        // Input stays off while the save is pending, so no further drawing can start a second
        // save; it is turned back on only on failure.
        mLockPatternView.disableInput();
        ChooseLockSettingsHelper.setLockCredential(mLockPatternUtils,
                LockscreenCredential.createPattern(pattern), mCurrentCredential, successful -> {
                    // The callback can arrive after the activity has been closed, and then nothing
                    // on it is touched.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (!successful) {
                        // A failed save restarts from the first drawing, just as a mismatch does.
                        mFirstPattern = null;
                        mLockPatternView.enableInput();
                        mLockPatternView.clearPattern();
                        Toast.makeText(this, R.string.failed_to_set_lock_password,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Settings.Global.putInt(getContentResolver(), "lock_screen_state", 2);
                    // The same type value 3 goes into both the broadcast and the result extra.
                    LockSettingsHelper.broadcastLockscreenTypeChanged(this, 3, true, !mIsRemoteFlow);
                    setResult(Activity.RESULT_OK, new Intent().putExtra("lock_screen_type_set", 3));
                    finish();
                }, UserHandle.myUserId());
    }

    /**
     * Only completed drawings drive the flow, so the progress callbacks do nothing.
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
        // Non-null only in the remote flow, the only case where onCreate registered it.
        if (mRemoteLockCancellationListener != null) {
            unregisterReceiver(mRemoteLockCancellationListener);
        }
    }
}
