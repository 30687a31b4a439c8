/*
 * Empty device-config interface that declares no methods.
 */
package com.google.android.clockwork.deviceconfig;

public interface WearDeviceConfig {}
