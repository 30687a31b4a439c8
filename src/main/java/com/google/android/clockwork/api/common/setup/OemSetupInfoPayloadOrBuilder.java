/*
 * Marker interface with no methods, implemented by OemSetupInfoPayload and its builder.
 */
package com.google.android.clockwork.api.common.setup;

public interface OemSetupInfoPayloadOrBuilder {
}
