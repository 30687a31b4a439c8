package com.google.android.clockwork.common.concurrent;

/**
 * Listener interface that declares no methods.
 */
public interface CombineCwFutureSubscriptionHelper$OnResultListener {
}
