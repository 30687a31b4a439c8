/*
 * Builds a ModeManagerWrapper around the wear SDK's ModeManager service looked up from a context,
 * failing with IllegalStateException when the lookup returns null.
 */
package com.google.android.wearable.pixel.settings.common;

import android.content.Context;

import com.google.wear.Sdk;
import com.google.wear.modes.ModeManager;

public abstract class ModeManagerWrapperKt {
    public static final ModeManagerWrapper getModeManagerWrapper(Context context) {
        // A null context throws NullPointerException here, before the lookup.
        context.getClass();
        Object service = Sdk.getWearManager(context, ModeManager.class);
        if (service != null) {
            ModeManager modeManager = (ModeManager) service;
            return new ModeManagerWrapper(modeManager);
        }
        throw new IllegalStateException("Required value was null.");
    }
}
