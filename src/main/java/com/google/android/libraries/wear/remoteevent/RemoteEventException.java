package com.google.android.libraries.wear.remoteevent;

import com.google.android.clockwork.api.common.remoteevent.RemoteEventFailureCode;

/** A remote event that could not be delivered, with the reason as a failure code. */
public class RemoteEventException extends Exception {
    public final RemoteEventFailureCode failureCode;

    public RemoteEventException(RemoteEventFailureCode failureCode, String message) {
        super(message);
        this.failureCode = failureCode;
    }
}
