/*
 * Builds the settings switch that picks 24-hour or 12-hour time. The companion factory creates a
 * DateTimeDataSource, seeds the switch from the current setting with the switch disabled, and then
 * keeps the switch and caption in step with two flows inside the caller's coroutine scope.
 * Toggling the switch sends the new value to the time service as an intent.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.time.TimeIntents
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.DateTimeDataSource
import com.google.android.clockwork.settings.v2.viewmodel.flows.isStandaloneOrRestrictedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Switch preference for choosing between 24-hour and 12-hour time format. */
class HourFormatPreference : SwitchButtonPreference() {
  override lateinit var key: String
  override lateinit var captionFactory: CaptionItemAdapter.Factory
  override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
  /**
   * Must be assigned before onCheckChanged runs, because that method reads its context. The
   * factory assigns it first.
   */
  lateinit var dataSource: DateTimeDataSource

  /**
   * Builds the base time-service intent, sets the SET_24HOUR action and the is24Hour extra, and
   * starts the service. Any exception from startService is caught and only printed, so it never
   * reaches the caller.
   */
  override fun onCheckChanged(isChecked: Boolean) {
    val intent: Intent = TimeIntents.getBaseTimeServiceIntent(dataSource.context)
    intent.action = "com.google.android.clockwork.settings.SET_24HOUR"
    intent.putExtra("is24Hour", isChecked)
    try {
      dataSource.context.startService(intent)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope: CoroutineScope = context.coroutineScope
      val dateTimeDataSource = DateTimeDataSource(context.application)
      // The apply block assigns every lateinit property before it launches the collection.
      return HourFormatPreference().apply {
        dataSource = dateTimeDataSource
        key = PrefKeys.HOUR_FORMAT.key
        captionFactory =
          CaptionItemAdapter.createFactory(
            StringResourceProvider.FromResource(R.string.pref_hourFormatExplanation, emptyList()))
        // The switch starts disabled until combine emits. isChecked reads the setting's value once
        // here. For example, if the setting is true, the switch shows checked but disabled.
        initialState =
          SwitchButtonItemAdapter.SwitchButtonUiState(
            isEnabled = false,
            title =
              StringResourceProvider.FromResource(R.string.pref_hourFormat, emptyList()),
            isChecked = dateTimeDataSource.clockwork24HrTimeSetting.value,
          )
        // combine emits only after both flows have produced a value, then again whenever either
        // changes. Collection lasts as long as coroutineScope.
        combine(
            dateTimeDataSource.isClockwork24HrTimeEnabled,
            context.application.isStandaloneOrRestrictedFlow(),
          ) { is24Hour, isStandaloneOrRestricted ->
            Pair(is24Hour, isStandaloneOrRestricted)
          }
          .onEach { (is24Hour, isStandaloneOrRestricted) ->
            adapter.emitUiState {
              // For example, is24Hour=true and isStandaloneOrRestricted=false give a checked,
              // disabled switch and a visible caption.
              copy(isEnabled = isStandaloneOrRestricted, isChecked = is24Hour)
            }
            // The explanation caption is shown only while the setting cannot be changed here.
            adapter.captionAdapter?.emitUiState {
              it.copy(isVisible = !isStandaloneOrRestricted)
            }
          }
          .launchIn(coroutineScope)
      }
    }
  }
}
