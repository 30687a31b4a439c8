// Stand-in for the watch SDK's com.google.wear.services.ambient.AmbientComponentState (not served
// by any registry): tracks whether an activity that takes part in ambient is resumed.
package com.google.wear.services.ambient;

public final class AmbientComponentState {
    private AmbientComponentState() {}

    public static ActivityStateRegistry makeActivityStateRegistry() {
        return new ActivityStateRegistry();
    }

    /** Told of the activity's resume and pause. */
    public static final class ActivityStateRegistry {
        private boolean mResumed;

        ActivityStateRegistry() {}

        public synchronized void onResume() {
            mResumed = true;
        }

        public synchronized void onPause() {
            mResumed = false;
        }
    }
}
