/*
 * Lists the auto-sync schedule values with their wire numbers 0 to 2; getNumber returns the number
 * passed to each constant's constructor.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.Internal;

public enum DataApi$AutoSyncSchedule implements Internal.EnumLite {
   SCHEDULE_UNKNOWN(0),
   SCHEDULE_NONE(1),
   SCHEDULE_DAILY_ON_CHARGER(2);

   public final int value;

   @Override
   public final int getNumber() {
      return value;
   }

   static {
      new DataApiAutoSyncScheduleConstructorAccess();
   }

   private DataApi$AutoSyncSchedule(int number) {
      this.value = number;
   }
}
