package com.google.android.clockwork.keyguard;

/**
 * Receives the results of {@link KeyguardValidator} credential checks.
 */
public interface KeyguardValidator$Callback {
    /**
     * Reported if given credential is matching the one set within the system.
     */
    void onMatched();

    /**
     * Reported if given credential was rejected.
     *
     * @param lockoutEndMillis elapsed-realtime deadline in milliseconds before which no further
     *                         attempt should be made; it may already have passed.
     */
    void onRejected(long lockoutEndMillis);
}
