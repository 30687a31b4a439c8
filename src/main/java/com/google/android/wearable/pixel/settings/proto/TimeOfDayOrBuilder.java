package com.google.android.wearable.pixel.settings.proto;

/**
 * Interface declaring no methods, so implementing it adds no behavior.
 */
public interface TimeOfDayOrBuilder {
}
