/*
 * Reads and writes date and time preferences as integers in Settings.Global. Each get and set is
 * wrapped in one instance lock, so calls on the shared INSTANCE object run one at a time. The lock
 * covers only this object, so writes made by other code through Settings.Global are not ordered
 * with these calls.
 */
package com.google.android.clockwork.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.google.android.clockwork.common.suppliers.LazyContextSupplier;

/**
 * DateTimeConfig impl for accessing DateTime related settings.
 */
public final class DefaultDateTimeConfig implements DateTimeConfig {
  private static final String TAG = "DefaultDateTimeConfig";

  public static final LazyContextSupplier INSTANCE =
      new LazyContextSupplier(
          new LazyContextSupplier.InstanceCreator() {
            @Override
            public Object createNewInstance(Context context) {
              return new DefaultDateTimeConfig(context.getContentResolver());
            }
          },
          TAG);

  private final ContentResolver mContentResolver;

  // Synchronizes the get/set calls on the date/time settings.
  private final Object mLock = new Object();

  public DefaultDateTimeConfig(ContentResolver contentResolver) {
    this.mContentResolver = contentResolver;
  }

  /**
   * Stores true as 1 and false as 0, and the boolean result of putInt is dropped.
   */
  public void set24HourMode(boolean enable) {
    synchronized (mLock) {
      Settings.Global.putInt(mContentResolver, "clockwork_24hr_time", enable ? 1 : 0);
    }
  }

  public boolean isClockwork24HrTimeEnabled() {
    synchronized (mLock) {
      // An unset key reads as 0, so 24-hour mode is off by default, and any nonzero value, such as
      // 2, counts as on.
      return Settings.Global.getInt(mContentResolver, "clockwork_24hr_time", 0) != 0;
    }
  }

  public void setAutoTime(int mode) {
    synchronized (mLock) {
      Settings.Global.putInt(mContentResolver, "clockwork_auto_time", mode);
    }
  }

  public int getClockworkAutoTimeMode() {
    synchronized (mLock) {
      // An unset key returns 3, and any int passed to setAutoTime is stored as given with no range
      // check.
      return Settings.Global.getInt(
          mContentResolver,
          "clockwork_auto_time",
          3);
    }
  }

  public void setAutoTimeZone(int mode) {
    synchronized (mLock) {
      Settings.Global.putInt(mContentResolver, "clockwork_auto_time_zone", mode);
    }
  }

  public int getClockworkAutoTimeZoneMode() {
    synchronized (mLock) {
      return Settings.Global.getInt(
          mContentResolver,
          "clockwork_auto_time_zone",
          3);
    }
  }

  public void enableLocationTimeZoneDetection(boolean enable) {
    synchronized (mLock) {
      Settings.Global.putInt(mContentResolver, "clockwork_location_time_zone_detection_enabled", enable ? 1 : 0);
    }
  }

  public boolean isLocationTimeZoneDetectionEnabled() {
    synchronized (mLock) {
      // Unlike the 24-hour flag, only a stored 1 counts as on, so a stored 2 reads as false here
      // but as true in isClockwork24HrTimeEnabled.
      return Settings.Global.getInt(mContentResolver, "clockwork_location_time_zone_detection_enabled", 0) == 1;
    }
  }
}
