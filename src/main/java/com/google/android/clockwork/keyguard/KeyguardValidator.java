package com.google.android.clockwork.keyguard;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import com.android.internal.widget.LockPatternUtils;

import java.util.List;

/**
 * This class is responsible for validating PIN/pattern solutions.
 */
public class KeyguardValidator {

    public final LockPatternCheckerProxy mLockPatternChecker;
    public final LockPatternUtilsProxy mLockPatternUtils;
    public final KeyguardValidator$FallbackThrottling mFallbackThrottling;

    // As we have this validator object around, this is the place where we keep the reference to
    // pending lock check task. Making sure no concurrent validation could happen on it,
    // and making it cancelable when needed.
    public AsyncTask mPendingLockCheck;

    /** Instantiates KeyguardValidator without fallback throttling. */
    public KeyguardValidator(LockPatternUtils lockPatternUtils) {
        // Both proxies share the one LockPatternUtils passed in.
        this(createCheckerProxy(lockPatternUtils), createUtilsProxy(lockPatternUtils), null);
    }

    /**
     * When {@code fallbackThrottling} is non-null, its timeout replaces the one reported by the
     * credential check.
     */
    public KeyguardValidator(LockPatternCheckerProxy checkerProxy,
            LockPatternUtilsProxy utilsProxy, KeyguardValidator$FallbackThrottling fallbackThrottling) {
        mLockPatternChecker = checkerProxy;
        mLockPatternUtils = utilsProxy;
        mFallbackThrottling = fallbackThrottling;
    }

    private static LockPatternCheckerProxy createCheckerProxy(LockPatternUtils lockPatternUtils) {
        LockPatternCheckerProxyImpl impl = new LockPatternCheckerProxyImpl();
        impl.mLockPatternUtils = lockPatternUtils;
        return impl;
    }

    private static LockPatternUtilsProxy createUtilsProxy(LockPatternUtils lockPatternUtils) {
        LockPatternUtilsProxy impl = new LockPatternUtilsProxy();
        impl.mLockPatternUtils = lockPatternUtils;
        return impl;
    }

    /**
     * Failure counts keyed by user id; a user with no entry reads as 0. Each rejection from the
     * system check adds one, unless an earlier lockout is still running, and a success resets the
     * count to 0.
     */
    public final SparseIntArray mConsecutiveFailedAttempts = new SparseIntArray();

    /**
     * Attempt to authenticate with given password. System will report the result
     * using the {@link KeyguardValidator$Callback}.
     *
     * Calling {@link #validatePassword} or {@link #validatePattern} before getting status
     * report using {@link KeyguardValidator$Callback} callback will cause the old task to be
     * cancelled meaning that the original call will hang forever. This is to ensure that
     * user will not be blocked by old task from doing anything which will cause
     * one of status callbacks to not be called.
     */
    public final void validatePassword(String password, int userId, KeyguardValidator$Callback callback) {
        Log.d("KeyguardValidator", "Validating PIN...");
        if (mPendingLockCheck != null) {
            // If this is a pending one, as pending checks are always real, if we can interrupt
            // still pending one, let's do that.
            mPendingLockCheck.cancel(false);
        }

        // The earlier task is already cancelled at this point, so an empty submission still
        // abandons it. The rejection skips the system check and the failure count, and a lockout
        // end of 0 has already passed, so no wait is imposed.
        if (TextUtils.isEmpty(password)) {
            Log.w("KeyguardValidator", "Password was submitted as empty.");
            callback.onRejected(0);
            return;
        }

        // The task is kept so the next call can cancel it. Only a rejection clears this field
        // again.
        mPendingLockCheck = mLockPatternChecker.checkPassword(password,
                userId, new KeyguardValidator$LockPatternCheckerCallback(this, callback, userId));
    }

    /**
     * Similar to {@link #validatePassword}.
     */
    public final void validatePattern(List pattern, int userId, KeyguardValidator$Callback callback) {
        Log.d("KeyguardValidator", "Validating pattern...");
        if (mPendingLockCheck != null) {
            // If this is a pending one, as pending checks are always real, if we can interrupt
            // still pending one, let's do that.
            mPendingLockCheck.cancel(false);
        }

        // A short pattern is rejected locally, the same way as an empty password: no lockout is
        // applied and no failure is counted.
        if (pattern.size() < LockPatternUtils.MIN_LOCK_PATTERN_SIZE) {
            Log.w("KeyguardValidator",
                    String.format("Pattern length (%d) is below the minimum required length: %d",
                            pattern.size(), LockPatternUtils.MIN_LOCK_PATTERN_SIZE));
            callback.onRejected(0);
            return;
        }

        mPendingLockCheck = mLockPatternChecker.checkPattern(pattern,
                userId, new KeyguardValidator$LockPatternCheckerCallback(this, callback, userId));
    }

}
