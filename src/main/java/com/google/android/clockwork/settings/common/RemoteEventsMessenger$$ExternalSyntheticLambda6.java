/*
 * Holds a completer; it serves as the send success callback and as the query exception handler.
 */
package com.google.android.clockwork.settings.common;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final /* synthetic */ class RemoteEventsMessenger$$ExternalSyntheticLambda6 {
    public CallbackToFutureAdapter.Completer completer;
}
