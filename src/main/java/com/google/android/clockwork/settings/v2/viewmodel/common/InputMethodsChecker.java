/*
 * Looks up the device policy manager once, at construction, and lazily caches the input-method
 * packages that policy permits for the current user. The list is computed on the first read of the
 * lazy delegate, under its lock, and reused after that. Later policy changes are therefore not
 * seen by this instance.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import kotlin.Lazy;

/**
 * Provides a wrapper to check if an input method is allowed for the device. Uses a lazy
 * permitted input methods list provided by the device policy manager.
 */
public final class InputMethodsChecker {
    public final Lazy permittedPackagesCache$delegate;
    public final DevicePolicyManager devicePolicyManager;

    public InputMethodsChecker(Context context) {
        context.getClass();
        var systemService = context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        DevicePolicyManager devicePolicyManager = null;
        // A missing service, or one of another type, leaves devicePolicyManager null instead of
        // throwing.
        if (systemService instanceof DevicePolicyManager) {
            devicePolicyManager = (DevicePolicyManager) systemService;
        }
        this.devicePolicyManager = devicePolicyManager;
        permittedPackagesCache$delegate = kotlin.LazyKt.lazy(() -> {
                    DevicePolicyManager policyManager = this.devicePolicyManager;
                    // A null cache means either that there is no policy manager or that the policy
                    // returned null, which DevicePolicyManager uses to mean every input method is
                    // permitted.
                    return policyManager != null ? policyManager.getPermittedInputMethodsForCurrentUser() : null;
                });
    }

    /** The packages whose input methods are permitted, or null when every one is. */
    public final java.util.List<String> getPermittedPackagesCache() {
        return (java.util.List<String>) permittedPackagesCache$delegate.getValue();
    }
}
