/*
 * Empty marker interface shared by the iOS SSID payload and its builder.
 */
package com.google.android.clockwork.api.common.wifi;

public interface IOSWiFiSSIDPayloadOrBuilder {
}
