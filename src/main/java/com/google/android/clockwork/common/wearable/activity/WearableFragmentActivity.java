/*
 * Abstract fragment activity that supplies ambient-mode support through one callback object,
 * created once per instance and returned by every getAmbientCallback call.
 */
package com.google.android.clockwork.common.wearable.activity;

import androidx.fragment.app.FragmentActivity;
import androidx.wear.ambient.AmbientModeSupport;

/** Wearable FragmentActivity that provides an ambient mode callback. */
public abstract class WearableFragmentActivity
        extends FragmentActivity
        implements AmbientModeSupport.AmbientCallbackProvider {

    public final AmbientModeSupport.AmbientCallback proxyAmbientCallback =
            new WearableFragmentActivity$ProxyAmbientCallback(this);

    /**
     * Final so subclasses cannot swap in another callback.
     */
    @Override
    public final AmbientModeSupport.AmbientCallback getAmbientCallback() {
        return proxyAmbientCallback;
    }
}
