/*
 * An empty class; DataApi$AutoSyncSchedule creates one during its static initialization.
 */
package com.google.android.clockwork.api;

class DataApiAutoSyncScheduleConstructorAccess {
   public DataApiAutoSyncScheduleConstructorAccess() {}
}
