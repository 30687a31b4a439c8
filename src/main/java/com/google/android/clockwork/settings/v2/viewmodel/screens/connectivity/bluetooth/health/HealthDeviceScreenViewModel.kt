/*
 * Screen view model for one external health sensor: the title shows the sensor's name, or "Device"
 * without one. It hands the sensor to child preferences as a shared resource keyed by
 * ExternalSensor::class. The lateinit factories and context throw if read before assignment.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health

import com.google.android.clockwork.settings.ingestion.ExternalSensor
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromString
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import kotlin.reflect.KClass

class HealthDeviceScreenViewModel : PreferenceListScreenViewModel() {

  override lateinit var preferenceFactories : List<PreferenceFactory>
  override lateinit var viewModelContext : ViewModelContext

  override val screenTitle: StringResourceProvider
    get() = FromString(externalSensor?.name ?: "Device")

  @JvmField var externalSensor: ExternalSensor? = null


  // Provide sensor data as a shared resource to the descendent preferences
  override fun createSharedResources(): Map<Any, Any> {
    // With no sensor set, the map is empty, so descendants find no ExternalSensor entry rather
    // than a null value.
    return externalSensor?.let {
      mapOf(ExternalSensor::class to it)
    } ?: emptyMap()
  }

  companion object
}
