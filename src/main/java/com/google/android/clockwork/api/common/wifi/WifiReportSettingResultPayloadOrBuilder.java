/*
 * Empty marker interface shared by the report payload and its builder.
 */
package com.google.android.clockwork.api.common.wifi;

public interface WifiReportSettingResultPayloadOrBuilder {
}
