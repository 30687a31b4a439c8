/*
 * Builds a settings button that opens a dialog of time zones and sets the chosen zone on the
 * device through AlarmManager. The factory creates the auto-time-zone, time-tick and time-zone
 * data sources from the application. The auto flag enables or disables the button, the zone list
 * fills the dialog's radio items, and the flag plus every tick keep the button's summary showing
 * the current offset and name. Each time the dialog reads its options, the selection mark is moved
 * to the zone matching TimeZone.getDefault().
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime

import android.app.AlarmManager
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.system.DateTimeSettingsHelper
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.DateTimeDataSource
import com.google.android.clockwork.settings.v2.viewmodel.flows.TimeTickDataSource
import com.google.android.clockwork.settings.v2.viewmodel.flows.TimeZoneData
import com.google.android.clockwork.settings.v2.viewmodel.flows.TimeZoneDataSource
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn

/** Button preference that lets the user pick the time zone manually from a selection dialog. */
class ManualTimeZonePreference : ButtonPreference() {
  /**
   * Assigned in create before the preference is returned; the radio item actions read it when a
   * zone is picked.
   */
  lateinit var alarmManager: AlarmManager
  override lateinit var key: String
  override lateinit var initialState: ButtonItemAdapter.ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior.ShowSelectionDialog

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val dateTimeDataSource = DateTimeDataSource(context.application)
      val timeTickDataSource = TimeTickDataSource(context.application)
      val timeZoneDataSource = TimeZoneDataSource(context.application)
      // May be null; the non-null assertion where it is assigned makes create throw in that case.
      val topLevelAlarmManager = context.application.getSystemService(AlarmManager::class.java)

      return ManualTimeZonePreference()
        .apply {
          this.alarmManager = topLevelAlarmManager!!
          key = PrefKeys.MANUAL_TIME_ZONE.key
          // Computed once from the current auto-time-zone state; later changes reach the UI only
          // through the combine below.
          initialState =
            ButtonItemAdapter.ButtonUiState(
              isEnabled = !dateTimeDataSource.autoTimeZoneState,
              title = StringResourceProvider.FromResource(R.string.pref_manualTimeZone, emptyList()),
            )
          clickBehavior =
            ButtonClickBehavior.ShowSelectionDialog().apply {
              adapter =
                SelectionDialogAdapter(
                  "MANUAL_TIME_ZONE",
                  StringResourceProvider.FromResource(
                    R.string.pref_manualTimeZone_dialogTitle,
                    emptyList(),
                  ),
                  null,
                  object : SelectionDialogAdapter.SelectionBehavior {
                    // Starts at 0 and is rewritten both when an item is picked and whenever
                    // selectionOptions is read.
                    private val _selectedIndex = MutableStateFlow(0)

                    // The zone list is read once; the radio items are built from it up front.
                    private val cachedZones: List<TimeZoneData> = timeZoneDataSource.timeZones

                    // Builds one radio item per zone, with each click action capturing its own
                    // list index. A later read of timeZoneDataSource.timeZones has no effect on
                    // these items.
                    private val cachedUiAdapters: List<RadioButtonItemAdapter> =
                      cachedZones.mapIndexed { index, timeZone ->
                        RadioButtonItemAdapter(
                          timeZone.id,
                          StringResourceProvider.FromString(timeZone.displayName),
                          ButtonClickBehavior.PerformAction {
                            // When the index is in range, the device zone is set to that entry's
                            // id and the index is recorded.
                            if (index in cachedZones.indices) {
                              val zoneId = cachedZones[index].id
                              DateTimeSettingsHelper.debugLog("Setting time zone to id: $zoneId")
                              alarmManager.setTimeZone(zoneId)
                              _selectedIndex.value = index
                            }
                          },
                          timeZone.id,
                          null,
                        )
                      }

                    // Nothing to do on show, because the selection state is recomputed in the
                    // selectionOptions getter instead.
                    override fun onShow() {}

                    // An empty flow, so this dialog reports no selection events; the zone change
                    // happens inside each item's action.
                    override val onOptionSelectedFlow: Flow<*>
                      get() = emptyFlow<Any>()

                    override val selectionOptions: List<RadioButtonItemAdapter>
                      get() {
                      // For example, if the default zone's id sits at position 3 in the list, the
                      // index is 3; an id not in the list gives -1, which becomes 0 below.
                      val currentSystemTimeZoneId = TimeZone.getDefault().id
                      var currentIdIndex =
                        cachedZones.indexOfFirst { currentSystemTimeZoneId == it.id }
                      if (currentIdIndex < 0) {
                        // Fall back to the first zone when the current one isn't in the list.
                        currentIdIndex = 0
                      }

                      _selectedIndex.value = currentIdIndex
                      cachedUiAdapters.forEachIndexed { index, item ->
                        val isItemSelected = index == currentIdIndex
                        // Emits only when the flag differs, so usually just the old and the new
                        // selected item get a new UI state.
                        if (item.uiState.value.isSelected != isItemSelected) {
                          item.emitUiState { it.copy(isSelected = isItemSelected) }
                        }
                      }
                      return cachedUiAdapters
                      }
                  },
                )
            }

          // combine emits once both flows have produced a value, then again on each emission of
          // either one. The tick value is ignored and only triggers a recompute, so the shown
          // offset follows changes such as a daylight-saving shift. The collection runs for the
          // lifetime of the context's coroutine scope.
          combine(
              dateTimeDataSource.isAutoTimeZone,
              timeTickDataSource.tickFlow,
            ) { isAutoTimeZone, _ ->
              val currentTimeZoneOffsetAndName =
                DateTimeSettingsHelper.getTimeZoneOffsetAndName(TimeZone.getDefault(), Calendar.getInstance())

              // copy keeps the title and other fields, changing only the enabled flag and the
              // summary text.
              adapter.emitUiState {
                it.copy(
                  isEnabled = !isAutoTimeZone,
                  summary = StringResourceProvider.FromString(currentTimeZoneOffsetAndName),
                )
              }
            }
            .launchIn(coroutineScope)
        }
    }
  }
}
