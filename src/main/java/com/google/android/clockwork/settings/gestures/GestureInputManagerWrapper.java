/*
 * Abstract view of the gesture input manager that settings code depends on, so tests can
 * substitute their own subclass. The static entry points forward to the companion, which holds the
 * selection logic.
 */
package com.google.android.clockwork.settings.gestures;

/**
 * Wrapper class for GestureInputManager.
 */
public abstract class GestureInputManagerWrapper {
    /**
     * Shared with the companion: while this is non-null, getWrapper returns it instead of creating
     * an implementation.
     */
    public static GestureInputManagerWrapper _wrapperForTesting;

    public static final GestureInputManagerWrapper$Companion Companion =
            new GestureInputManagerWrapper$Companion(0);

    public static final void setWrapperForTesting(GestureInputManagerWrapper wrapper) {
        Companion.setWrapperForTesting(wrapper);
    }

    /** See {@link GestureInputManagerWrapper$Companion#getWrapper}. */
    public static GestureInputManagerWrapper getWrapper(android.content.Context context) {
        return GestureInputManagerWrapper$Companion.getWrapper(context);
    }

    public abstract int getSupportedActionsLength();
    public abstract boolean hasGestureDetectionFeature();
    public abstract boolean isActionSupported(int i);
}
