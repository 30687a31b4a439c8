package com.google.android.clockwork.keyguard;

import com.android.internal.widget.LockPatternUtils;

/**
 * Holder for the {@link LockPatternUtils} used by {@link KeyguardValidator}.
 */
public class LockPatternUtilsProxy {

    /**
     * Left null until the owner assigns it; nothing in this class sets it.
     */
    public LockPatternUtils mLockPatternUtils;

}
