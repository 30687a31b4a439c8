/*
 * Builds the lock-screen type dependencies from an Application. It looks up the
 * DevicePolicyManager system service, creates one LockPatternUtils, and passes both to a
 * LockTypeDisabledCheckerImpl.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security;

import android.app.Application;
import android.app.admin.DevicePolicyManager;

import com.android.internal.widget.LockPatternUtils;
import com.google.android.clockwork.keyguard.LockTypeDisabledCheckerImpl;

public final class LockScreenTypePreferenceUtilsKt {
   public static final LockScreenTypeDependencies createLockScreenTypeDependencies(Application application) {
      DevicePolicyManager devicePolicyManager = application.getSystemService(DevicePolicyManager.class);
      LockPatternUtils lockPatternUtils = new LockPatternUtils(application);
      // The same LockPatternUtils instance goes to the checker and into the returned dependencies,
      // so both work on one object.
      LockTypeDisabledCheckerImpl lockTypeDisabledCheckerImpl = new LockTypeDisabledCheckerImpl(devicePolicyManager, lockPatternUtils);
      return new LockScreenTypeDependencies(lockPatternUtils, lockTypeDisabledCheckerImpl);
   }
}
