/*
 * Marker interface with no methods, implemented by LockScreenRemoteConfigurationSupport and its
 * builder.
 */
package com.google.android.clockwork.api.common.setup;

public interface LockScreenRemoteConfigurationSupportOrBuilder {
}
