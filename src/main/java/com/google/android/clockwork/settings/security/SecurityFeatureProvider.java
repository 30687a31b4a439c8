package com.google.android.clockwork.settings.security;

import android.content.Context;

import com.android.internal.widget.LockPatternUtils;

/**
 * The security screens' helpers: the trust agent rules and the lock settings of the device.
 */
public interface SecurityFeatureProvider {
    TrustAgentManager getTrustAgentManager();

    LockPatternUtils getLockPatternUtils(Context context);
}
