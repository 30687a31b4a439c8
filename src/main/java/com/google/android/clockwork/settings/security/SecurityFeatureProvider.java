package com.google.android.clockwork.settings.security;

/**
 * Has no members, so implementing it requires no methods.
 */
public interface SecurityFeatureProvider {}
