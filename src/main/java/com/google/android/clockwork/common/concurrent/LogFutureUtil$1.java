/*
 * A listener whose success and failure callbacks both do nothing, so the future's outcome is
 * dropped.
 */
package com.google.android.clockwork.common.concurrent;

class LogFutureUtil$1 extends AbstractCwFutureListener
{
    @Override
    public final void onSuccess(Object v) {}
    
    @Override
    public final void onFailure(Throwable error) {}
    
    protected LogFutureUtil$1()
    {
        super(null, null);
    }
}
