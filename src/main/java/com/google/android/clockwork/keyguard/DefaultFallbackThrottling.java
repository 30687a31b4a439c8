package com.google.android.clockwork.keyguard;

/**
 * Fallback throttling: 30 seconds after every fifth failure up to 10 attempts, 30 seconds after
 * each failure from 11 to 29 attempts, then doubling every 10 attempts, capped at one day.
 */
public class DefaultFallbackThrottling implements KeyguardValidator$FallbackThrottling {

    public static final DefaultFallbackThrottling INSTANCE = new DefaultFallbackThrottling();

    private DefaultFallbackThrottling() {}

    @Override
    public final int getThrottleTimeoutMs(int consecutiveFailedAttempts) {
        if (consecutiveFailedAttempts < 0) {
            throw new IllegalStateException("Number of failed attempts is negative.");
        }
        if (consecutiveFailedAttempts <= 10) {
            return (consecutiveFailedAttempts % 5 == 0) ? 30000 : 0;
        } else if (consecutiveFailedAttempts < 30) {
            return 30000;
        } else {
            if (consecutiveFailedAttempts < 140) {
                // Doubles every 10 failures, starting at 30 s. For example, 30 gives 30 s, 40
                // gives 60 s, and 139 gives 30000 << 10 = 30720000 ms (about 8.5 hours).
                return 30000 << ((consecutiveFailedAttempts - 30) / 10);
            }
            return 86400000;
        }
    }

}
