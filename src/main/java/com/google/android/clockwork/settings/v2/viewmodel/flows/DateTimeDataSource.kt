/*
 * Turns Date & Time global settings and the location-mode broadcast into flows of booleans. The
 * settings handles are created once when the class is built, and the public flows are derived from
 * them. Three of the flows drop consecutive repeats. autoTimeZoneState reads the current value on
 * demand instead of observing it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.app.AlarmManager
import android.app.Application
import android.app.time.TimeManager
import android.content.Context
import android.location.LocationManager
import com.google.android.clockwork.settings.v2.viewmodel.common.settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** A data source for obtaining state about Date & Time settings. */
public class DateTimeDataSource(val context: Context) {
  val timeManager = context.getSystemService(TimeManager::class.java)
  val alarmManager = context.getSystemService(AlarmManager::class.java)
  val locationManager = context.getSystemService(LocationManager::class.java)

  val autoTimeSetting = context.contentResolver.settings.global.int(2, "clockwork_auto_time")
  val autoTimeZoneSetting =
    context.contentResolver.settings.global.int(2, "clockwork_auto_time_zone")
  val locationTimeZoneDetectionSetting =
    context.contentResolver.settings.global.intBackedBoolean(
      "clockwork_location_time_zone_detection_enabled",
      false
    )
  val clockwork24HrTimeSetting =
    context.contentResolver.settings.global.intBackedBoolean("clockwork_24hr_time", false)

  /**
   * Every stored value except 2 maps to true, so 0 and 1 both mean enabled. A change from 0 to 1
   * emits nothing after distinctUntilChanged.
   */
  public val isAutoTime: Flow<Boolean> =
    autoTimeSetting
      .observe()
      .map { autoTime ->
        // 2 means auto time is disabled.
        autoTime.toInt() != 2
      }
      .distinctUntilChanged()

  public val isAutoTimeZone: Flow<Boolean> =
    autoTimeZoneSetting
      .observe()
      .map { autoTimeZone ->
        // 2 means auto time zone is disabled.
        autoTimeZone.toInt() != 2
      }
      .distinctUntilChanged()

  /**
   * This getter applies the same rule as isAutoTimeZone, but it reads the setting again on each
   * call.
   */
  public val autoTimeZoneState: Boolean
    get() = autoTimeZoneSetting.value.toInt() != 2 // 2 means auto time zone is disabled.

  public val isLocationTimeZoneDetectionEnabled: Flow<Boolean> =
    locationTimeZoneDetectionSetting.observe()

  public val isClockwork24HrTimeEnabled: Flow<Boolean> = clockwork24HrTimeSetting.observe()

  /**
   * Construction fails if the location service is absent, because of the null assertion, or if
   * applicationContext is not an Application.
   */
  val isGlobalLocationEnabledFlow: Flow<Boolean> =
    (context.applicationContext as Application)
      .broadcastReceiverFlow<Boolean>(`BroadcastReceiverFlowConfig$LocationModeConfig`(locationManager!!))
      .distinctUntilChanged()

  companion object
}
