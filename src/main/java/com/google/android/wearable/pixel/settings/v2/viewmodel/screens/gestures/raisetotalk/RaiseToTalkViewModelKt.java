/*
 * Fetches the RaiseToTalkOobeFlowImpl registered in a preference context's shared resources, keyed
 * by its Kotlin class, and returns it when present.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt$$ExternalSyntheticOutline0;

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;

import kotlin.jvm.internal.Reflection;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public abstract class RaiseToTalkViewModelKt {
    public static final RaiseToTalkOobeFlowImpl oobeFlowOrThrow(PreferenceContext preferenceContext) {
        Object obj = preferenceContext.sharedResources.get(Reflection.getOrCreateKotlinClass(RaiseToTalkOobeFlowImpl.class));
        // A missing entry and an entry of another type both become null here, so both go to the
        // error path below.
        RaiseToTalkOobeFlowImpl nonnull = (RaiseToTalkOobeFlowImpl) (!(obj instanceof RaiseToTalkOobeFlowImpl) ? null : obj);
        if (nonnull != null) {
            return nonnull;
        }
        // The message names the missing class and points to createSharedResources. The null below
        // is returned only if this helper call returns normally.
        Buffer$$ExternalSyntheticBUOutline0.m$1(AndroidCompositionLocals_androidKt$$ExternalSyntheticOutline0.m("Missing required shared resource: ", Reflection.getOrCreateKotlinClass(RaiseToTalkOobeFlowImpl.class).getSimpleName(), ". Was it registered in createSharedResources()?"));
        return null;
    }
}
