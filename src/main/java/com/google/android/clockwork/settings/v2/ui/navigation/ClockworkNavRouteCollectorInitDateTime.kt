/*
 * Builds the date and time settings screen: invoke creates a new DateTimeViewModel, binds the
 * ViewModelContext, and gives it a date picker and a time picker dialog adapter. Each adapter
 * starts from a default UiState with no-op confirm and dismiss actions. The view model then gets
 * its title from the pref_dateTime string and seven preference factories, from automatic date and
 * time through manual time zone. Each call builds its own adapters, so their state flows are never
 * shared between view model instances.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DatePickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.TimePickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime.AutoDateTimePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime.AutoTimeZonePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime.DateTimeViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime.HourFormatPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime.LocationTimeZoneDetectionPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime.ManualDatePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime.ManualTimePreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime.ManualTimeZonePreference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow


internal object ClockworkNavRouteCollectorInitDateTime : (ViewModelContext) -> Any {
    override fun invoke(viewModelContext: ViewModelContext): Any {
        return DateTimeViewModel().apply { 
            this.viewModelContext = viewModelContext 
            datePickerDialogAdapter = DatePickerDialogAdapter("DATE_PICKER").apply {
                _uiState = MutableStateFlow(DatePickerDialogAdapter.UiState())
                // This must come after the _uiState assignment because asStateFlow wraps the flow
                // held in _uiState at that moment. uiState is a read-only view of that same flow,
                // so writes to _uiState show up in uiState.
                uiState = _uiState.asStateFlow()
                // Default actions do nothing until the screen replaces them
                onConfirmAction = {}
                onDismissAction = {}
            }
            timePickerDialogAdapter = TimePickerDialogAdapter("TIME_PICKER").apply {
                // Same setup as the date picker: a fresh mutable flow holding the default state,
                // exposed read-only through uiState and assigned in the same order.
                _uiState = MutableStateFlow(TimePickerDialogAdapter.UiState())
                uiState = _uiState.asStateFlow()
                onConfirmAction = {}
                onDismissAction = {}
            }
            screenTitle = StringResourceProvider.FromResource(R.string.pref_dateTime, arrayOf<Any>().toList())
            preferenceFactories = listOf(
                AutoDateTimePreference.Companion,
                AutoTimeZonePreference.Companion,
                LocationTimeZoneDetectionPreference.Companion,
                HourFormatPreference.Companion,
                ManualDatePreference.Companion,
                ManualTimePreference.Companion,
                ManualTimeZonePreference.Companion
            )
        }
    }
}
