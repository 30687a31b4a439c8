/*
 * Builds a read-only data entry that shows the external sensor's device type. The `create` factory
 * takes the `ExternalSensor` from the context's shared resources and stores a fixed key and UI
 * state on a new instance. The summary is the type's name with underscores shown as spaces.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.ingestion.ExternalSensor
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.DataItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.DataPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

/** Preference entry showing the device type of the external sensor. */
class DeviceTypePreference : DataPreference() {
  /**
   * These are nullable backing values for the getters below, which use `!!` and throw unless the
   * instance came from `create`.
   */
  private var keyValue: String? = null
  private var initialStateValue: DataItemAdapter.DataUiState? = null

  override val key: String
    get() = keyValue!!

  override val initialState: DataItemAdapter.DataUiState
    get() = initialStateValue!!

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      // The non-null cast throws if the shared resources hold no `ExternalSensor`.
      val sensor = context.sharedResources[ExternalSensor::class] as ExternalSensor
      val deviceType = sensor.type

      return DeviceTypePreference().apply {
        keyValue = PrefKeys.DEVICE_TYPE_PREFERENCE.key
        // The summary is set once at creation and never updated, so a later change to the sensor's
        // type is not reflected. A name like FOO_BAR is shown as "FOO BAR".
        initialStateValue =
          DataItemAdapter.DataUiState(
            label = StringResourceProvider.FromResource(R.string.pref_device_type),
            summary =
              StringResourceProvider.FromString(
                deviceType.name.replace("_", " "),
              ),
          )
      }
    }
  }
}
