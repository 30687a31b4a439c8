package com.google.android.clockwork.settings.time;

import android.app.AlarmManager;
import android.app.time.TimeManager;
import android.app.time.TimeZoneConfiguration;
import android.content.ContentResolver;
import android.util.Log;

import com.android.clockwork.common.LogUtil;
import com.google.android.clockwork.settings.DateTimeConfig;
import com.google.android.gms.wearable.NodeClient;

/** The main implementation class for the {@link TimeService}. */
public class TimeServiceImpl implements AutoCloseable {
  public final DateTimeConfig mDateTimeConfig;
  public final TimeSyncManager mTimeSyncManager;
  public final TimeZoneMediator mTimeZoneMediator;
  public final AlarmManager mAlarmManager;
  public final ContentResolver mContentResolver;
  public final TimeManager mTimeManager;
  public final NodeClient mNodeClient;
  public final TimeStatsLog mTimeStatsLog;

  /**
   * Constructor for {@link TimeServiceImpl}.
   */
  public TimeServiceImpl(
      DateTimeConfig dateTimeConfig,
      TimeSyncManager timeSyncManager,
      TimeZoneMediator timeZoneMediator,
      AlarmManager alarmManager,
      ContentResolver contentResolver,
      TimeManager timeManager,
      NodeClient nodeClient,
      TimeStatsLog timeStatsLog) {
    this.mDateTimeConfig = dateTimeConfig;
    mTimeSyncManager = timeSyncManager;
    this.mTimeZoneMediator = timeZoneMediator;
    this.mAlarmManager = alarmManager;
    this.mContentResolver = contentResolver;
    this.mTimeManager = timeManager;
    this.mNodeClient = nodeClient;
    this.mTimeStatsLog = timeStatsLog;
  }

  /**
   * Activate geo time zone detection if it is needed.
   *
   * <ul>
   *   <li>If the companion is connected, disable geo detection.
   *   <li>If the auto time zone mode is neither 0 nor 1 and geo detection is not supported,
   *       disable it.
   *   <li>Otherwise follow the location time zone detection setting.
   * </ul>
   *
   * @param companionConnected true if Clockwork is paired to a companion phone, false if
   *     disconnected
   */
  public final void activateGeoTimeZoneDetectionIfNeeded(boolean companionConnected) {
    // The companion check comes first, so neither the mode nor the location setting is read while
    // connected.
    if (companionConnected) {
      // Time zone detection is always turned off while connected to the companion phone.
      Log.d("TimeService", "updateTimeZoneDetectorService: companion connected. "
          + "Deactivating geo time zone detection.");
      setGeoTimeZoneDetectionEnabledByTelephonySupport(false);

    } else {
      final int clockworkAutoTimeZoneMode = mDateTimeConfig.getClockworkAutoTimeZoneMode();
      // Modes 0 and 1 fall through to the location setting even when geo detection is unsupported;
      // that value then reaches the auto-detection fallback.
      if (clockworkAutoTimeZoneMode != 0
          && clockworkAutoTimeZoneMode != 1
          && !isGeoTimeZoneDetectionSupported()) {
        Log.d("TimeService", "updateTimeZoneDetectorService: auto time zone is disabled "
            + "and geo-detection is not supported. Deactivating auto time zone detection.");
        setGeoTimeZoneDetectionEnabledByTelephonySupport(false);
      } else {
        setGeoTimeZoneDetectionEnabledByTelephonySupport(
            mDateTimeConfig.isLocationTimeZoneDetectionEnabled());
      }
    }
  }

  @Override
  public final void close() {
    // Only the sync manager is released. A null one is tolerated because the constructor accepts
    // it unchecked.
    if (mTimeSyncManager != null) {
      mTimeSyncManager.close();
    }
  }

  /**
   * The capability is queried on every call rather than cached, so a change is seen on the next
   * check.
   */
  public final boolean isGeoTimeZoneDetectionSupported() {
    final int geoTimeZoneCapability = mTimeManager
        .getTimeZoneCapabilitiesAndConfig().getCapabilities()
        .getConfigureGeoDetectionEnabledCapability();
    // 10 means the capability is not supported on this device
    return geoTimeZoneCapability != 10;
  }

  /**
   * Enables or disables geo time zone detection if supported; otherwise enables or disables
   * automatic time zone detection.
   *
   * @param enable true if detection should be enabled
   */
  public final void setGeoTimeZoneDetectionEnabledByTelephonySupport(boolean enable) {
    Log.d("TimeService", "setGeoTimeZoneDetectionEnabledByTelephonySupport: enable=" + enable);
    // Without geo support, the same flag drives automatic time zone detection as a whole. So
    // passing false here turns off all automatic detection, not just the geo source.
    if (isGeoTimeZoneDetectionSupported()) {
      final TimeZoneConfiguration config =
          new TimeZoneConfiguration.Builder().setGeoDetectionEnabled(enable).build();
      mTimeManager.updateTimeZoneConfiguration(config);
    } else {
      toggleTimeZoneDetectorService(enable);
    }
  }

  /**
   * Only the auto-detection flag is set in this configuration.
   */
  public final void toggleTimeZoneDetectorService(boolean isAutoDetectionEnabled) {
    LogUtil.logDOrNotUser("TimeService",
        "toggleTimeZoneDetectorService: " + " isAutoDetectionEnabled=" + isAutoDetectionEnabled);
    final TimeZoneConfiguration config =
        new TimeZoneConfiguration.Builder().setAutoDetectionEnabled(isAutoDetectionEnabled).build();
         mTimeManager.updateTimeZoneConfiguration(config);
  }
}
