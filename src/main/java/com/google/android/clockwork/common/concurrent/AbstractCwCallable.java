/*
 * Base callable that reports no task name: getName returns null for every subclass.
 */
package com.google.android.clockwork.common.concurrent;

public abstract class AbstractCwCallable implements CwCallable {
    @Override // com.google.android.clockwork.common.concurrent.CwNamed
    public final CwTaskName getName() {
        return null;
    }
}
