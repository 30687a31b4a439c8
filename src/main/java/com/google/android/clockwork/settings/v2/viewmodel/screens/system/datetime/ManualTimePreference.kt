/*
 * Builds the settings row for setting the time of day by hand, and mirrors the manual date row.
 * The factory fetches the shared time-picker dialog adapter, creates the data sources and assigns
 * every lateinit field. A confirmed hour and minute go to DateTimeSettingsHelper through the time
 * manager and then the alarm manager. Clock ticks combined with the auto-time state refresh the
 * enabled flag and a summary that shows the current time in the device's time format.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime

import android.app.Application
import android.text.format.DateFormat
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.system.DateTimeSettingsHelper
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.TimePickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.ShowTimePickerDialog
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.DateTimeDataSource
import com.google.android.clockwork.settings.v2.viewmodel.flows.TimeTickDataSource
import java.time.LocalTime
import java.util.Date
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class ManualTimePreference : ButtonPreference() {

  lateinit var application: Application
  override lateinit var clickBehavior: ShowTimePickerDialog
  lateinit var dateTimeDataSource: DateTimeDataSource
  override lateinit var initialState: ButtonUiState
  override lateinit var key: String

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      // error() throws IllegalStateException when the entry is absent or, through the null from
      // as?, of another type.
      val dialogCreator =
        context.sharedResources[TimePickerDialogAdapter::class] as? TimePickerDialogAdapter
          ?: error(
            "Missing required shared resource: ${TimePickerDialogAdapter::class.simpleName}. " +
              "Was it registered in createSharedResources()?"
          )
      val scope = context.coroutineScope
      val application = context.application
      val dateTimeDataSource = DateTimeDataSource(application)
      val timeTickDataSource = TimeTickDataSource(application)

      return ManualTimePreference().apply preference@{
        this.dateTimeDataSource = dateTimeDataSource
        this.application = application
        key = PrefKeys.MANUAL_TIME.key
        // The row starts enabled only when autoTimeSetting's value equals 2; later emissions take
        // isEnabled from isAutoTime.
        initialState = ButtonUiState(
          isEnabled = dateTimeDataSource.autoTimeSetting.value == 2,
          title = StringResourceProvider.FromResource(R.string.pref_manualTime, emptyList()),
        )
        clickBehavior = ShowTimePickerDialog().apply {
          adapter = dialogCreator
          getInitialTime = { LocalTime.now() } // Always prepare with the current time
          // Reads the data source through this@preference because `this` inside the apply block is
          // the dialog behavior. Only the hour and minute are passed on, so any seconds in the
          // picked time are dropped.
          onConfirm = { time ->
            val dateTimeDataSourceFromContext = this@preference.dateTimeDataSource
            val hour = time.hour
            val minute = time.minute
            DateTimeSettingsHelper.setManualTime(dateTimeDataSourceFromContext.timeManager, hour, minute)
            DateTimeSettingsHelper.setTime(dateTimeDataSourceFromContext.alarmManager, hour, minute)
          }
          // Dismissing the picker changes nothing.
          onDismiss = {}
        }

        // Emits once both flows have a value and on each later change of either. Each emission
        // formats the time at that moment with DateFormat.getTimeFormat, which follows the
        // device's 12- or 24-hour preference.
        dateTimeDataSource.isAutoTime.combine(timeTickDataSource.tickFlow) { isAutoTime, _ ->
          val formattedDate = DateFormat.getTimeFormat(application).format(Date())
          adapter.emitUiState {
            copy(
              isEnabled = !isAutoTime,
              summary = StringResourceProvider.FromString(formattedDate),
            )
          }
        }
          .launchIn(scope)
      }
    }
  }
}
