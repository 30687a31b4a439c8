/*
 * Implements the empty WearDeviceConfig interface with an empty class body.
 */
package com.google.android.clockwork.deviceconfig;

public final class WearDeviceConfigImpl implements WearDeviceConfig {
}
