/*
 * Marker interface with no methods, implemented by OemCompanionColors and its builder.
 */
package com.google.android.clockwork.api.common.setup;

public interface OemCompanionColorsOrBuilder {
}
