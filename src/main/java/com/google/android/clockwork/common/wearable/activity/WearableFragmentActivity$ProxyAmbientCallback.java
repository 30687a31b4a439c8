/*
 * Ambient-mode callback that holds its owning activity; each of its four ambient hooks only checks
 * that the activity reference is non-null, throwing NullPointerException otherwise, and does
 * nothing else.
 */
package com.google.android.clockwork.common.wearable.activity;

import android.os.Bundle;

import androidx.wear.ambient.AmbientModeSupport;

import java.lang.invoke.VarHandle;
import java.util.Objects;

final class WearableFragmentActivity$ProxyAmbientCallback
        extends AmbientModeSupport.AmbientCallback {

    public WearableFragmentActivity activity;

    /**
     * Invoked from the activity's field initializer, so it receives the activity before that
     * activity's constructor finishes.
     */
    public WearableFragmentActivity$ProxyAmbientCallback(WearableFragmentActivity activity) {
        this.activity = activity;
        // Publish the `activity` value before this callback is handed out.
        VarHandle.storeStoreFence();
    }

    @Override
    public void onEnterAmbient(Bundle ambientDetails) {
        Objects.requireNonNull(activity);
    }

    @Override
    public void onExitAmbient() {
        Objects.requireNonNull(activity);
    }

    @Override
    public void onUpdateAmbient() {
        Objects.requireNonNull(activity);
    }

    @Override
    public void onAmbientOffloadInvalidated() {
        Objects.requireNonNull(activity);
    }
}
