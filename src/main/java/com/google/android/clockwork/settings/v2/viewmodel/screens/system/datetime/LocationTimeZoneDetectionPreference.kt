/*
 * Builds and drives a settings switch for location-based time zone detection. The companion
 * factory wires a DateTimeDataSource, derives the first caption and switch state from the current
 * location and auto time zone settings, then launches a coroutine that combines three flows so the
 * switch and caption keep updating. Toggling the switch writes the stored setting and asks the
 * time service to re-evaluate time zone syncing. The factory sets dataSource before returning, and
 * onCheckChanged depends on that.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime

import android.content.Intent

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.time.TimeIntents
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.DateTimeDataSource

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class LocationTimeZoneDetectionPreference : SwitchButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState
  override lateinit var captionFactory: CaptionItemAdapter.Factory
  lateinit var dataSource: DateTimeDataSource

  override fun onCheckChanged(isChecked: Boolean) {
    // The new value is stored before the service is started, so the re-evaluation request comes
    // after the change.
    dataSource.locationTimeZoneDetectionSetting.value = isChecked
    // Ask the time service to re-evaluate time zone syncing
    val intent = TimeIntents.getBaseTimeServiceIntent(dataSource.context).apply {
        action = "com.google.android.clockwork.settings.EVALUATE_TIME_ZONE_SYNCING"
        putExtra("extra-time-sync-source", 4)
    }
    try {
        dataSource.context.startService(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
  }

  companion object : PreferenceFactory {
    override fun create(ctx: PreferenceContext): ItemPreference {
      val scope = ctx.coroutineScope
      val app = ctx.application
      val dataSource = DateTimeDataSource(app)
      val preference = LocationTimeZoneDetectionPreference()

      preference.dataSource = dataSource
      preference.key = PrefKeys.LOCATION_TIME_ZONE_DETECTION.key

      // The non-null assertion throws if the data source has no location manager, which aborts
      // creation.
      val globalOn = dataSource.locationManager!!.isLocationEnabled
      val autoOn = dataSource.autoTimeZoneState
      // Global location off takes priority over auto time zone off: with location off and auto on,
      // the location-off explanation is shown.
      val captionRes = when {
        !globalOn -> R.string.pref_locationOffExplanation
        !autoOn -> R.string.pref_locationAutoTimeZoneOffExplanation
        else -> R.string.pref_locationExplanation
      }
      preference.captionFactory = CaptionItemAdapter.createFactory(StringResourceProvider.FromResource(captionRes, emptyList()))

      val titleProvider = StringResourceProvider.FromResource(R.string.pref_locationTimeZoneDetection, emptyList())

      // Checked needs both the stored setting and global location, and enabled needs auto time
      // zone and global location; with the setting on but location off, the switch shows unchecked
      // and disabled.
      preference.initialState = SwitchButtonUiState(
          isChecked = dataSource.locationTimeZoneDetectionSetting.value && dataSource.locationManager!!.isLocationEnabled,
          isEnabled = dataSource.autoTimeZoneState && dataSource.locationManager!!.isLocationEnabled,
          title = titleProvider
      )

      // The collection runs for as long as the scope lives and repeats the initial rules whenever
      // any of the three flows emits.
      scope.launch {
          // Dynamic observation of location state
          combine(
              dataSource.isLocationTimeZoneDetectionEnabled,
              dataSource.isAutoTimeZone,
              dataSource.isGlobalLocationEnabledFlow
          ) { detected, auto, global ->
              val finalDetected = detected && global
              val finalAuto = auto && global
              val captionRes = when {
                  !global -> R.string.pref_locationOffExplanation
                  !auto -> R.string.pref_locationAutoTimeZoneOffExplanation
                  else -> R.string.pref_locationExplanation
              }
              Triple(finalDetected, finalAuto, StringResourceProvider.FromResource(captionRes, emptyList()))
          }.collect { (detected, auto, captionProvider) ->
              preference.adapter.emitUiState { it.copy(
                  isChecked = detected,
                  isEnabled = auto
              ) }
              // When there is no caption adapter, the safe call skips the caption update and the
              // switch state still changes.
              preference.adapter.captionAdapter?.emitUiState { it.copy(label = captionProvider) }
          }
      }
      // The preference returns before the first emission, so initialState covers the first render.
      return preference
    }
  }
}
