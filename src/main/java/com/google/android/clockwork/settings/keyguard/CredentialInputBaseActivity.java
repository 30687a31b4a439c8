/*
 * Base activity for credential input screens. It marks the window secure on user builds and tries
 * to set up ambient-mode control for itself. It registers as its own ambient listener with
 * callbacks that do nothing, and it forwards pause and resume to the ambient state registry. If
 * setup throws, the activity keeps running without ambient control, so every later use of that
 * state is guarded by null checks.
 */
package com.google.android.clockwork.settings.keyguard;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.clockwork.common.wearable.activity.WearableFragmentActivity;
import com.google.wear.Sdk;
import com.google.wear.services.ambient.AmbientComponentState;
import com.google.wear.services.ambient.AmbientManager;
import com.google.wear.services.ambient.AmbientOptions;

class CredentialInputBaseActivity extends WearableFragmentActivity implements AmbientManager.AmbientComponentListener {
    /**
     * This stays null if setup throws at any step, and onDestroy checks for that before calling
     * destroy.
     */
    public AmbientManager.Controller mAmbientController;
    /**
     * It is assigned first in the try block, so it can be set while mAmbientController stays null
     * if a later step throws.
     */
    public AmbientComponentState.ActivityStateRegistry mStateRegistry;

    public CredentialInputBaseActivity() {}

    /**
     * Ambient transitions are received but ignored; subclasses can override these callbacks.
     */
    public void onEnterAmbient(AmbientManager.ConfigurationDetails configurationDetails, boolean stateChanged) {}

    public void onExitAmbient() {}

    public void onUpdateAmbient() {}

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only "user" builds set FLAG_SECURE, so other build types still allow screenshots of
        // this screen.
        if (Build.TYPE.equals("user")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        try {
            this.mStateRegistry = AmbientComponentState.makeActivityStateRegistry();
            AmbientOptions ambientOptions = AmbientOptions.makeActivityOptions(this, this.mStateRegistry, this, null);
            // The options turn off ambient update callbacks and expiration before the controller
            // is created from them.
            ambientOptions.unsubscribeFromAmbientUpdates();
            ambientOptions.setAllowExpiration(false);
            this.mAmbientController = ((AmbientManager) Sdk.getWearManager(this, AmbientManager.class)).createController(this, ambientOptions);
        } catch (Exception e) {
            // Ambient control is unavailable; continue without it.
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.mAmbientController != null) {
            this.mAmbientController.destroy();
        }
    }

    public void onPause() {
        super.onPause();
        if (this.mStateRegistry != null) {
            this.mStateRegistry.onPause();
        }
    }

    /**
     * Final, so subclasses cannot skip forwarding resume to the state registry.
     */
    public final void onResume() {
        super.onResume();
        if (this.mStateRegistry != null) {
            this.mStateRegistry.onResume();
        }
    }
}
