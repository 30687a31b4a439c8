/*
 * Marker interface implemented by BedtimeSchedule and its Builder; it declares no methods.
 */
package com.google.android.wearable.pixel.settings.proto;

public interface BedtimeScheduleOrBuilder {
}
