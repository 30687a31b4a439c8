/*
 * Tells protobuf whether a wire number is a known DataApi$AutoSyncSchedule value, using a nested
 * chain of comparisons.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.Internal;

final class DataApi$AutoSyncSchedule$AutoSyncScheduleVerifier implements Internal.EnumVerifier {
   public static final Internal.EnumVerifier INSTANCE = new DataApi$AutoSyncSchedule$AutoSyncScheduleVerifier();

   private DataApi$AutoSyncSchedule$AutoSyncScheduleVerifier() {}

   @Override
   public final boolean isInRange(int number) {
      DataApi$AutoSyncSchedule schedule;
      // Numbers 0, 1 and 2 select SCHEDULE_UNKNOWN, SCHEDULE_NONE and SCHEDULE_DAILY_ON_CHARGER.
      // Any other number, such as 3, leaves schedule null, so the method returns false.
      if(number != 0) {
         if(number != 1) {
            if(number != 2) {
               // The read of SCHEDULE_UNKNOWN on this branch is discarded; only the null
               // assignment decides the result.
               DataApi$AutoSyncSchedule unknown = DataApi$AutoSyncSchedule.SCHEDULE_UNKNOWN;
               schedule = null;
            } else {
               schedule = DataApi$AutoSyncSchedule.SCHEDULE_DAILY_ON_CHARGER;
            }
         } else {
            schedule = DataApi$AutoSyncSchedule.SCHEDULE_NONE;
         }
      } else {
         schedule = DataApi$AutoSyncSchedule.SCHEDULE_UNKNOWN;
      }

      return schedule != null;
   }
}
