/*
 * Builds the settings row that lets the user set the date by hand. The companion factory looks up
 * the shared date-picker dialog adapter, creates the data sources, and assigns every lateinit
 * field of a new preference. Confirming the picker writes the chosen date through
 * DateTimeSettingsHelper, first via the time manager and then via the alarm manager. A flow that
 * combines the auto-time state with clock ticks keeps the row's enabled flag and date summary
 * current for as long as the context's coroutine scope runs.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime

import android.app.Application
import android.text.format.DateFormat
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.system.DateTimeSettingsHelper
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DatePickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.ShowDatePickerDialog
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.DateTimeDataSource
import com.google.android.clockwork.settings.v2.viewmodel.flows.TimeTickDataSource
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class ManualDatePreference : ButtonPreference() {

  /**
   * Each lateinit field is assigned only in create, so reading one on an instance built another
   * way throws UninitializedPropertyAccessException.
   */
  lateinit var application: Application
  override lateinit var clickBehavior: ShowDatePickerDialog
  lateinit var dateTimeDataSource: DateTimeDataSource
  override lateinit var initialState: ButtonUiState
  override lateinit var key: String

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      // The as? cast yields null for a missing entry or one of another type, so both cases reach
      // error(), which throws IllegalStateException.
      val dialogCreator =
        context.sharedResources[DatePickerDialogAdapter::class] as? DatePickerDialogAdapter
          ?: error(
            "Missing required shared resource: ${DatePickerDialogAdapter::class.simpleName}. " +
              "Was it registered in createSharedResources()?"
          )
      val scope = context.coroutineScope
      val application = context.application
      val dateTimeDataSource = DateTimeDataSource(application)
      val timeTickDataSource = TimeTickDataSource(application)

      return ManualDatePreference().apply preference@{
        this.dateTimeDataSource = dateTimeDataSource
        this.application = application
        key = PrefKeys.MANUAL_DATE.key
        // Starts enabled only when the auto-time setting's current value equals 2; later emissions
        // of the combined flow set isEnabled from isAutoTime instead.
        initialState = ButtonUiState(
          isEnabled = dateTimeDataSource.autoTimeSetting.value == 2,
          title = StringResourceProvider.FromResource(R.string.pref_manualDate, emptyList()),
        )
        clickBehavior = ShowDatePickerDialog().apply {
          adapter = dialogCreator
          getInitialDate = { LocalDate.now() } // Always prepare with the current date
          // The labelled this@preference is needed because inside this apply block `this` is the
          // dialog behavior, not the preference.
          onConfirm = { date ->
            val dateTimeDataSourceFromContext = this@preference.dateTimeDataSource
            val year = date.year
            val month = date.monthValue - 1
            val day = date.dayOfMonth
            DateTimeSettingsHelper.setManualDate(
              Calendar.getInstance(),
              dateTimeDataSourceFromContext.timeManager,
              year,
              month,
              day,
            )
            DateTimeSettingsHelper.setDate(
              Calendar.getInstance(),
              dateTimeDataSourceFromContext.alarmManager,
              year,
              month,
              day,
            )
          }
          // Dismissing the picker leaves the date unchanged.
          onDismiss = {}
        }

        // combine emits only after both flows have produced a value, and again whenever either one
        // does; the tick value is ignored and only triggers a refresh of the displayed date.
        dateTimeDataSource.isAutoTime.combine(timeTickDataSource.tickFlow) { isAutoTime, _ ->
          val formattedDate = DateFormat.getLongDateFormat(application).format(Date())
          // This adapter sits outside the dialog's apply block, so it is the preference's own
          // adapter; emitUiState applies the copy to its current state.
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
