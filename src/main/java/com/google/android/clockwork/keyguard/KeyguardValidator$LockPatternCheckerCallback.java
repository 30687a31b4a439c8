/*
 * Turns the result of one asynchronous credential check into a KeyguardValidator$Callback report.
 * On a mismatch it clears the validator's pending task, increments the per-user failure count it
 * shares with the validator, and derives a lockout deadline from the system deadline and the
 * optional fallback throttling. On a match, whether reported early or final, it resets the count
 * and calls onMatched at most once.
 */
package com.google.android.clockwork.keyguard;

import android.os.SystemClock;
import android.util.SparseIntArray;

import com.android.internal.widget.LockPatternChecker;

import java.time.Duration;

class KeyguardValidator$LockPatternCheckerCallback implements LockPatternChecker.OnCheckCallback {
    public final KeyguardValidator keyguardValidator;
    public final KeyguardValidator$Callback mCallback;
    public final int mUserId;
    /**
     * Guards onMatched so that an early match followed by onChecked(true) reports success only
     * once.
     */
    public boolean mReported;

    public KeyguardValidator$LockPatternCheckerCallback(KeyguardValidator keyguardValidator,
            KeyguardValidator$Callback callback, int userId) {
        this.keyguardValidator = keyguardValidator;
        this.mCallback = callback;
        this.mUserId = userId;
        this.mReported = false;
    }

    @Override
    public final void onChecked(boolean isMatched, int timeoutMs) {
        Duration timeout = Duration.ofMillis(timeoutMs);
        if (!isMatched) {
            // Cleared so the next validate call finds no pending task to cancel.
            this.keyguardValidator.mPendingLockCheck = null;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            LockPatternUtilsProxy mLockPatternUtils = this.keyguardValidator.mLockPatternUtils;
            int userId = this.mUserId;
            long millis = mLockPatternUtils.mLockPatternUtils.getLockoutAttemptDeadline(userId);
            Duration lockoutEndTime = Duration.ofMillis(millis);
            // While the system lockout is still running, its deadline is reported unchanged and
            // the failure is not counted.
            if (elapsedRealtime < millis) {
                this.mCallback.onRejected(millis);
                return;
            }
            this.keyguardValidator.mLockPatternUtils.getClass();
            SparseIntArray consecutiveFailedAttempts = this.keyguardValidator.mConsecutiveFailedAttempts;
            int failedUserId = this.mUserId;
            // SparseIntArray.get returns 0 for a user with no entry, so the first failure stores
            // 1.
            consecutiveFailedAttempts.put(failedUserId, consecutiveFailedAttempts.get(failedUserId) + 1);
            KeyguardValidator keyguardValidator = this.keyguardValidator;
            KeyguardValidator$FallbackThrottling fallbackThrottling = keyguardValidator.mFallbackThrottling;
            if (fallbackThrottling != null) {
                // The fallback timeout, computed from the updated count, replaces the timeout the
                // checker reported.
                timeout = Duration.ofMillis(fallbackThrottling.getThrottleTimeoutMs(keyguardValidator.mConsecutiveFailedAttempts.get(this.mUserId)));
            }
            // A zero or negative timeout leaves the system deadline as the result. Example: at
            // elapsed 100000 with a system deadline of 0 and a fallback timeout of 30000,
            // onRejected receives 130000.
            if (!timeout.isNegative() && !timeout.isZero()) {
                Duration throttledEnd = Duration.ofMillis(elapsedRealtime).plus(timeout);
                // Keeps the later of the system deadline and now plus the timeout; on a tie the
                // throttled end is used, which is the same value.
                if (lockoutEndTime.compareTo(throttledEnd) <= 0) {
                    millis = throttledEnd.toMillis();
                }
            }
            this.mCallback.onRejected(millis);
            return;
        }
        if (!this.mReported) {
            reportSuccess();
            this.mCallback.onMatched();
            this.mReported = true;
        }
    }

    @Override
    public final void onEarlyMatched() {
        if (!this.mReported) {
            reportSuccess();
            this.mCallback.onMatched();
            this.mReported = true;
        }
    }

    /**
     * Resetting to zero makes the next failure for this user count from one again.
     */
    public final void reportSuccess() {
        this.keyguardValidator.mLockPatternUtils.getClass();
        this.keyguardValidator.mConsecutiveFailedAttempts.put(this.mUserId, 0);
    }
}
