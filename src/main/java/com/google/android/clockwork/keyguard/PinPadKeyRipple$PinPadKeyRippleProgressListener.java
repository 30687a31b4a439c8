package com.google.android.clockwork.keyguard;

/**
 * Interface for monitoring the progress of the ripple update on the drawable.
 */
public interface PinPadKeyRipple$PinPadKeyRippleProgressListener {
    /** The key's color at rest. */
    int defaultColor();

    /** The key recolored as the ripple progresses. */
    android.view.View view();
}
