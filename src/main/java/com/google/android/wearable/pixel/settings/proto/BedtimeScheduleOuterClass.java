package com.google.android.wearable.pixel.settings.proto;

/**
 * Holder class whose private constructor prevents instances; it declares no other members.
 */
public final class BedtimeScheduleOuterClass {
   private BedtimeScheduleOuterClass() {
   }
}
