/*
 * Declares no methods; WearPlatformVersions and its builder implement it as a shared type.
 */
package com.google.android.clockwork.api.common.setup;

public interface WearPlatformVersionsOrBuilder {
}
