package com.google.android.clockwork.common.concurrent;

import android.os.StrictMode;

import com.google.android.clockwork.common.os.BuildUtils;

/** StrictMode policies for the executors' threads; checks are on only on non-user builds. */
public final class CwStrictMode {
    public static final boolean ENABLED = !BuildUtils.IS_USER_BUILD;

    /** Threads that serve the user: disk and network access is logged. */
    public static final Policy USER_POLICY =
            new Policy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());

    /** Background threads: everything allowed. */
    public static final Policy LAX_POLICY = new Policy(StrictMode.ThreadPolicy.LAX);

    private CwStrictMode() {}

    /** Puts back a thread policy saved earlier; a null policy (checks off) is left alone. */
    public static void restoreStrictMode(StrictMode.ThreadPolicy policy) {
        if (ENABLED && policy != null) {
            StrictMode.setThreadPolicy(policy);
        }
    }

    /** A thread policy applied to each task a thread runs. */
    public static final class Policy {
        public final StrictMode.ThreadPolicy mPolicy;

        public Policy(StrictMode.ThreadPolicy policy) {
            this.mPolicy = policy;
        }
    }
}
