/*
 * Decides whether a lock type is blocked for the current user. With fallback, it compares the
 * supplied quality against a threshold for each type. Without fallback, it reads the password
 * quality that the device policy requires across admins and, for types 2 and 3, also whether the
 * lock screen is disabled for this user.
 */
package com.google.android.clockwork.keyguard;

import android.app.admin.DevicePolicyManager;
import android.os.UserHandle;
import android.util.Log;

import com.android.internal.widget.LockPatternUtils;

public class LockTypeDisabledCheckerImpl implements LockTypeDisabledChecker {
    public final DevicePolicyManager mDevicePolicyManager;
    public final LockTypeDisabledCheckerImpl$LockPatternUtilsWrapper mLockPatternUtils;

    public LockTypeDisabledCheckerImpl(DevicePolicyManager dpm, LockPatternUtils lpu) {
        LockTypeDisabledCheckerImpl$LockPatternUtilsWrapper wrapper = new LockTypeDisabledCheckerImpl$LockPatternUtilsWrapper();
        wrapper.mUtils = lpu;
        this.mDevicePolicyManager = dpm;
        this.mLockPatternUtils = wrapper;
    }

    /**
     * Only types 1, 2 and 3 are checked; quality is used only when fallback is true.
     */
    public final boolean isLockTypeDisabled(int lockType, int quality, boolean fallback) {
        DevicePolicyManager dpm = this.mDevicePolicyManager;
        if (dpm != null) {
            // Type 1 is disabled when the fallback quality is at least 65536, or, without
            // fallback, when the policy requires any quality above 0.
            if (lockType != 1) {
                LockTypeDisabledCheckerImpl$LockPatternUtilsWrapper wrapper = this.mLockPatternUtils;
                // Type 2 is disabled when the fallback quality is at least 327680, or, without
                // fallback, when the policy quality exceeds 196608 or the lock screen is disabled.
                if (lockType != 2) {
                    if (lockType != 3) {
                        // Any other type is logged and reported as not disabled.
                        Log.w("LockTypeDisabledCheck", "Unsupported lock type: " + lockType);
                        return false;
                    }
                    // Example for type 3: with fallback, a quality of 196608 disables it; without
                    // fallback, a policy quality of 131072 disables it, as does a disabled lock
                    // screen.
                    if (fallback ? quality >= 196608
                            : dpm.getPasswordQuality(null) > 65536
                            || wrapper.mUtils.isLockScreenDisabled(UserHandle.myUserId())) {
                        return true;
                    }
                } else if (fallback ? quality >= 327680
                        : dpm.getPasswordQuality(null) > 196608
                        || wrapper.mUtils.isLockScreenDisabled(UserHandle.myUserId())) {
                    return true;
                }
            } else if (fallback ? quality >= 65536 : dpm.getPasswordQuality(null) > 0) {
                return true;
            }
            // A type that passes its threshold check is reported as allowed.
            return false;
        }
        // Without a policy manager nothing can be checked, so every type is reported as not
        // disabled.
        Log.e("LockTypeDisabledCheck", "Checker not well built");
        return false;
    }
}
