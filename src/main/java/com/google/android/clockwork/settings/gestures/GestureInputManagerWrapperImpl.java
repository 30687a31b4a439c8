/*
 * Implements the gesture wrapper over the wear SDK. Feature presence comes from an SDK feature
 * check, while action queries go to the GestureInputManager that the companion's getWrapper
 * injects after construction.
 */
package com.google.android.clockwork.settings.gestures;

import com.google.wear.Sdk;
import com.google.wear.input.GestureInputManager;

public final class GestureInputManagerWrapperImpl extends GestureInputManagerWrapper {
    /**
     * May stay null if the SDK returns no manager, and both action queries handle that case.
     */
    public GestureInputManager gestureInputManager;

    @Override
    public final boolean hasGestureDetectionFeature() {
        return Sdk.hasApiFeature("com.google.wear.feature.GESTURE_DETECTION");
    }

    @Override
    public final boolean isActionSupported(int actionType) {
        GestureInputManager manager = this.gestureInputManager;
        // Without a manager, no action is reported as supported.
        return manager != null ? manager.isActionSupported(actionType) : false;
    }

    @Override
    public final int getSupportedActionsLength() {
        int length;
        GestureInputManager manager = this.gestureInputManager;
        // A missing manager and a null action array both count as zero supported actions.
        if (manager != null) {
            int[] supportedActions = manager.getSupportedActions();
            if (supportedActions != null) {
                length = supportedActions.length;
                return length;
            }
        }

        length = 0;
        return length;
    }
}
