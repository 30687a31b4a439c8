/*
 * Base runnable that carries a non-null task name, used by getName and by toString, which appends
 * the identity hash in hex.
 */
package com.google.android.clockwork.common.concurrent;

public abstract class AbstractCwRunnable implements CwRunnable {
    public final CwTaskName mName;

    public AbstractCwRunnable(String name) {
        // getClass acts as a null check: a null name throws NullPointerException before any state
        // is set.
        name.getClass();
        CwTaskName cwTaskName = new CwTaskName();
        name.getClass();
        cwTaskName.mName = name;
        this.mName = cwTaskName;
    }

    @Override // com.google.android.clockwork.common.concurrent.CwNamed
    public final CwTaskName getName() {
        return this.mName;
    }

    @Override // java.lang.Object
    public final String toString() {
        // For the name "sync" and an identity hash of 0x1a2b, this gives "sync@1a2b".
        return this.mName.mName + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
