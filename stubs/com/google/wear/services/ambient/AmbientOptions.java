// Stand-in for the watch SDK's com.google.wear.services.ambient.AmbientOptions (not served by any
// registry): how an activity takes part in ambient (its state registry, its listener, whether it
// wants updates while ambient and whether its ambient state may expire).
package com.google.wear.services.ambient;

import android.app.Activity;

import java.util.concurrent.Executor;

public final class AmbientOptions {
    final Activity mActivity;
    final AmbientComponentState.ActivityStateRegistry mStateRegistry;
    final AmbientManager.AmbientComponentListener mListener;
    final Executor mExecutor;
    boolean mSubscribedToUpdates = true;
    boolean mAllowExpiration = true;

    private AmbientOptions(
            Activity activity,
            AmbientComponentState.ActivityStateRegistry stateRegistry,
            AmbientManager.AmbientComponentListener listener,
            Executor executor) {
        mActivity = activity;
        mStateRegistry = stateRegistry;
        mListener = listener;
        mExecutor = executor;
    }

    /** A null executor means the activity's main thread. */
    public static AmbientOptions makeActivityOptions(
            Activity activity,
            AmbientComponentState.ActivityStateRegistry stateRegistry,
            AmbientManager.AmbientComponentListener listener,
            Executor executor) {
        return new AmbientOptions(activity, stateRegistry, listener, executor);
    }

    public void unsubscribeFromAmbientUpdates() {
        mSubscribedToUpdates = false;
    }

    public void setAllowExpiration(boolean allowExpiration) {
        mAllowExpiration = allowExpiration;
    }
}
