package com.google.android.clockwork.common.concurrent;

/**
 * Holder class that only its own code can instantiate, since its single constructor is private.
 */
public class CombineCwFutureSubscriptionHelper {
    private CombineCwFutureSubscriptionHelper() {
    }
}
