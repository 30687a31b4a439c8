package com.google.android.clockwork.common.concurrent;

/**
 * Utility holder that cannot be instantiated from outside, since its only constructor is private.
 */
public final class CwFutures {
    private CwFutures() {
    }
}
