/*
 * Declares only a Context field and defines no methods of its own.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.Context;

/** Default implementation of [RemoteActivityStarter]. */
public final class DefaultRemoteActivityStarter implements RemoteActivityStarter {
    public Context context;
}
