/*
 * Holds the LockPatternUtils used by LockTypeDisabledCheckerImpl; the field is set after
 * construction.
 */
package com.google.android.clockwork.keyguard;

import com.android.internal.widget.LockPatternUtils;

class LockTypeDisabledCheckerImpl$LockPatternUtilsWrapper {
    public LockPatternUtils mUtils;

    public LockTypeDisabledCheckerImpl$LockPatternUtilsWrapper() {}
}
