package com.google.android.libraries.wear.remoteevent;

import kotlin.Lazy;

/**
 * Holds the lazily built manager. A synchronized lazy runs its initializer at most once, even
 * across threads.
 */
public final class RemoteEvents {
    public Lazy remoteEventsManager$delegate;
}
