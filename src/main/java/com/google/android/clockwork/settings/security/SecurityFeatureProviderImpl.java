/*
 * Lazily builds and caches one TrustAgentManager and one LockPatternUtils per provider. Both
 * getters are synchronized on the instance, so concurrent first calls create each object only
 * once.
 */
package com.google.android.clockwork.settings.security;

import android.content.Context;

import com.android.internal.widget.LockPatternUtils;

/** Hands out one TrustAgentManager and one LockPatternUtils, each made on first use. */
public class SecurityFeatureProviderImpl implements SecurityFeatureProvider {
    private TrustAgentManager mTrustAgentManager;
    private LockPatternUtils mLockPatternUtils;

    @Override
    public synchronized TrustAgentManager getTrustAgentManager() {
        if (mTrustAgentManager == null) {
            mTrustAgentManager = new TrustAgentManager();
        }
        return mTrustAgentManager;
    }

    @Override
    public synchronized LockPatternUtils getLockPatternUtils(Context context) {
        if (mLockPatternUtils == null) {
            // Built from the first caller's application context; contexts passed in later calls
            // are ignored.
            mLockPatternUtils = new LockPatternUtils(context.getApplicationContext());
        }
        return mLockPatternUtils;
    }
}
