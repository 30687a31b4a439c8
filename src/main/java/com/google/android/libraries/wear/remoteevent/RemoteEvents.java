package com.google.android.libraries.wear.remoteevent;

import kotlin.SynchronizedLazyImpl;

/**
 * Holds the lazily built manager. SynchronizedLazyImpl runs its initializer at most once, even
 * across threads.
 */
public final class RemoteEvents {
    public SynchronizedLazyImpl remoteEventsManager$delegate;
}
