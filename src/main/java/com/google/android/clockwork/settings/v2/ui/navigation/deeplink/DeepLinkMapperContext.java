/*
 * Gives mappers the current activity plus the two capability checks that gate the credential and
 * gesture deep-link routes.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

public interface DeepLinkMapperContext {
    /** The activity the deep link reached. */
    com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat getActivity();

    boolean isCredentialManagerAvailable();

    boolean isGestureInputSupported();
}
