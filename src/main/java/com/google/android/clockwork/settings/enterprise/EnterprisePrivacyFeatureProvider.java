/*
 * Marker interface for enterprise privacy features; it declares no methods.
 */
package com.google.android.clockwork.settings.enterprise;

public interface EnterprisePrivacyFeatureProvider {
}
