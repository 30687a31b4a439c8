package com.google.android.clockwork.keyguard;

/**
 * Supplies the throttling timeout that {@link KeyguardValidator} uses instead of the one
 * reported by the credential check.
 */
public interface KeyguardValidator$FallbackThrottling {
    /**
     * Returns timeout in milliseconds which should be applied as the next throttling period
     * based on the amount of failed consecutive password/pin/pattern attempts.
     *
     * @param consecutiveFailedAttempts The number of consecutive failed attempts to authenticate
     *                                  the credential for this user.
     */
    int getThrottleTimeoutMs(int consecutiveFailedAttempts);
}
