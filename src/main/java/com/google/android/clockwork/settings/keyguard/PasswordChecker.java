/*
 * Holds password-check policy inputs (quality, complexity, user and length bounds) as public
 * fields, plus a high-complexity minimum length.
 */
package com.google.android.clockwork.settings.keyguard;

import com.android.internal.widget.LockPatternUtils;

public class PasswordChecker {
    public LockPatternUtils mLockPatternUtils;

    public int mRequestedQuality;
    public int mRequestedComplexity;
    public int mUserId;
    public int mPasswordMinLength;
    public int mPasswordMaxLength;

    static final int MIN_LENGTH_FOR_HIGH_COMPLEX_PASSWORD = 8;
}
