/*
 * Groups a LockPatternUtils with a LockTypeDisabledCheckerImpl so both can be passed as one value.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security

import com.android.internal.widget.LockPatternUtils
import com.google.android.clockwork.keyguard.LockTypeDisabledCheckerImpl

data class LockScreenTypeDependencies(
    val lockPatternUtils: LockPatternUtils,
    val lockTypeDisabledChecker: LockTypeDisabledCheckerImpl
)
