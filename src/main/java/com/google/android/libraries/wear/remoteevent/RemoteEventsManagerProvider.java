/*
 * Supplies the platform remote-events manager on demand. Each invoke looks it up again through
 * WearServices for the stored context, so the context must be set before the first call.
 */
package com.google.android.libraries.wear.remoteevent;

import android.content.Context;

import com.google.wear.services.WearServices;
import com.google.wear.services.remoteevents.RemoteEventsManager;

import kotlin.jvm.functions.Function0;

public final class RemoteEventsManagerProvider implements Function0 {
    public Context context;

    @Override
    public final Object invoke() {
        return (RemoteEventsManager) WearServices.getInstance(context).getWearManager(RemoteEventsManager.class);
    }
}
