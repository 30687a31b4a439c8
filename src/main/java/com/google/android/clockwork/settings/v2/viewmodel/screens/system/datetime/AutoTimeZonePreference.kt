/*
 * Backs the automatic time zone switch with a DateTimeDataSource. The companion factory builds the
 * preference, sets its lateinit fields, takes the starting checked state from the data source, and
 * collects the auto-time-zone flow in the context's coroutine scope so later changes reach the
 * adapter. When the user toggles the switch, onCheckChanged sends the new auto-detection flag to
 * the time manager and then mirrors it into the stored setting.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime

import android.app.Application
import android.app.time.TimeZoneConfiguration
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.DateTimeDataSource
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AutoTimeZonePreference : SwitchButtonPreference() {
  /**
   * These two fields, and application and dataSource below, are set only by the companion factory;
   * an instance built any other way throws UninitializedPropertyAccessException on first read.
   */
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState

  /**
   * Applies the same NO_CONFIG_DATE_TIME restriction as the automatic date and time switch.
   */
  override fun getRestrictionConfig(): RestrictionConfig? = RestrictionConfig(application, listOf(Restriction.NO_CONFIG_DATE_TIME))

  lateinit var application: Application
  lateinit var dataSource: DateTimeDataSource

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope
      val application = context.application
      val dataSource = DateTimeDataSource(application)

      return AutoTimeZonePreference().apply {
        this.dataSource = dataSource
        this.application = application
        this.key = PrefKeys.AUTO_TIME_ZONE.key

        // Unlike the date and time switch, the starting value is read directly from the data
        // source's boolean instead of being compared against a stored value of 2.
        this.initialState =
          SwitchButtonUiState(
            title = StringResourceProvider.FromResource(R.string.pref_autoTimeZone, emptyList()),
            isChecked = dataSource.autoTimeZoneState)

        // Every emission from isAutoTimeZone overwrites only isChecked in the adapter's state, for
        // as long as the context's scope is active.
        dataSource.isAutoTimeZone
          .onEach { status -> adapter.emitUiState { it.copy(isChecked = status) } }
          .launchIn(scope)
      }
    }
  }

  /**
   * The non-null assertion on timeManager means a missing manager throws before the stored setting
   * below changes.
   */
  override fun onCheckChanged(isChecked: Boolean) {
    dataSource.timeManager!!.updateTimeZoneConfiguration(
      TimeZoneConfiguration.Builder().setAutoDetectionEnabled(isChecked).build()
    )
    // A setting value of 2 means automatic time zone is off.
    dataSource.autoTimeZoneSetting.value = if (isChecked) 0 else 2
  }
}
