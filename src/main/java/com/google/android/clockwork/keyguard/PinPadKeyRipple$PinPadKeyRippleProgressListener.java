package com.google.android.clockwork.keyguard;

/**
 * Interface for monitoring the progress of the ripple update on the drawable.
 */
public interface PinPadKeyRipple$PinPadKeyRippleProgressListener {
}
