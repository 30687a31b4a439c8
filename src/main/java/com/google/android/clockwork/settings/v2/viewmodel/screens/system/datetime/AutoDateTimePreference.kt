/*
 * Backs the automatic date and time switch with a DateTimeDataSource. The companion factory builds
 * the preference, fills its lateinit fields, derives the starting checked state from the stored
 * setting, and collects the data source's auto-time flow in the context's coroutine scope so later
 * changes reach the adapter. When the user toggles the switch, onCheckChanged sends the new
 * auto-detection flag to the time manager and then mirrors it into the stored setting.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime

import android.app.Application
import android.app.time.TimeConfiguration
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

class AutoDateTimePreference : SwitchButtonPreference() {
  /**
   * These two fields, and application and dataSource below, are assigned only by the companion
   * factory; reading any of them on an instance built another way throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState

  /**
   * Ties the switch to the NO_CONFIG_DATE_TIME restriction, using the application the factory set.
   */
  override fun getRestrictionConfig(): RestrictionConfig? = RestrictionConfig(application, listOf(Restriction.NO_CONFIG_DATE_TIME))

  lateinit var application: Application
  lateinit var dataSource: DateTimeDataSource

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope
      val application = context.application
      val dataSource = DateTimeDataSource(application)

      return AutoDateTimePreference().apply {
        this.dataSource = dataSource
        this.application = application
        this.key = PrefKeys.AUTO_DATE_TIME.key

        // A setting value of 2 means automatic time is off.
        this.initialState =
          SwitchButtonUiState(
            title = StringResourceProvider.FromResource(R.string.pref_autoDateTime, emptyList()),
            isChecked = (dataSource.autoTimeSetting.value != 2))

        // Each value from isAutoTime replaces only isChecked in the adapter's current state, and
        // collection runs for as long as the context's scope stays active.
        dataSource.isAutoTime
          .onEach { status -> adapter.emitUiState { it.copy(isChecked = status) } }
          .launchIn(scope)
      }
    }
  }

  override fun onCheckChanged(isChecked: Boolean) {
    // timeManager is asserted non-null, so a null manager throws before the stored setting is
    // touched.
    dataSource.timeManager!!.updateTimeConfiguration(
      TimeConfiguration.Builder().setAutoDetectionEnabled(isChecked).build()
    )
    // Checked writes 0 and unchecked writes 2, matching the initial-state rule: after unchecking,
    // the setting holds 2, so a newly created preference starts unchecked.
    dataSource.autoTimeSetting.value = if (isChecked) 0 else 2
  }
}
