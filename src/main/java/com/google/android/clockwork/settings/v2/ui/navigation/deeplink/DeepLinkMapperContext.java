package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

/**
 * Capability checks that the route table's SimpleMapper predicates consult per lookup.
 */
public interface DeepLinkMapperContext {
    boolean isCredentialManagerAvailable();

    boolean isGestureInputSupported();
}
