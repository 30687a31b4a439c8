// Stand-in for the watch SDK's com.google.wear.input.GestureInputManager (not served by any
// registry): the one-handed gesture actions the device detects. A device that declares the
// gesture-detection system feature detects the primary (1) and dismiss (2) actions; others none.
package com.google.wear.input;

import android.content.Context;

public final class GestureInputManager {
    /** The system feature of devices with gesture detection. */
    public static final String FEATURE_GESTURE_DETECTION = "com.google.wear.feature.GESTURE_DETECTION";

    private final int[] mSupportedActions;

    /** Made by {@link com.google.wear.Sdk#getWearManager}. */
    public GestureInputManager(Context context) {
        mSupportedActions =
                context.getPackageManager().hasSystemFeature(FEATURE_GESTURE_DETECTION)
                        ? new int[] {1, 2}
                        : new int[0];
    }

    public int[] getSupportedActions() {
        return mSupportedActions.clone();
    }

    public boolean isActionSupported(int action) {
        for (int supported : mSupportedActions) {
            if (supported == action) {
                return true;
            }
        }
        return false;
    }
}
