/*
 * Shows the bedtime schedule as an info-list row, with the start time beside a bedtime icon and
 * the end time beside a wake icon. Constructing the preference launches a coroutine in the given
 * scope that collects the schedule setting's flow. Each emitted schedule, including null, rebuilds
 * the icon-to-text map from scratch and replaces the adapter's UI state. The loaded, visible and
 * restriction fields are carried over from the previous state. The adapter's uiState is cast to
 * MutableStateFlow, so the cast throws unless the adapter exposes a mutable flow.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime

import android.annotation.SuppressLint
import android.util.Log
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.InfoListItemAdapter.InfoListItemUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.InfoListPreference
import com.google.android.wearable.pixel.settings.common.PixelWatchProtoSetting
import com.google.android.wearable.pixel.settings.proto.BedtimeSchedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import java.util.Objects

/**
 * InfoListPreference for Bedtime start and end time preference.
 */
class BedtimeSchedulePreference(
    override val key: String,
    private val setting: PixelWatchProtoSetting<BedtimeSchedule?>,
    override val initialState: InfoListItemUiState,
    coroutineScope: CoroutineScope,
) : InfoListPreference() {

    /**
     * Collection starts as soon as the object is built and runs until the passed scope is
     * cancelled.
     */
    init {
        coroutineScope.launch { observeSchedule() }
    }

    @SuppressLint("NewApi") // Since API 26 in java.time
    private suspend fun observeSchedule() {
        setting.observe().collect {
            (adapter.uiState as MutableStateFlow<InfoListItemUiState>).update { state ->
                val schedule: BedtimeSchedule? = it
                // The same two icon instances serve as map keys below, so assigning to bedtimeIcon
                // replaces the not-set entry instead of adding a second bedtime row.
                val bedtimeIcon = IconProvider.FromResource(R.drawable.ic_bedtime_24, IconProvider.Size.SMALL)
                val wakeIcon = IconProvider.FromResource(R.drawable.ic_bedtime_sunny_24, IconProvider.Size.SMALL)
                // Without a schedule only the bedtime row is shown, as not set.
                val infos = linkedMapOf<IconProvider, StringResourceProvider>(
                    Pair(
                        bedtimeIcon,
                        StringResourceProvider.FromResource(R.string.pref_bedtimeScheduleLabelNotSet)
                    )
                )

                // The linked map keeps insertion order, so the bedtime row stays first and the
                // wake row, added only here, comes second.
                schedule?.let {
                    // The formatter uses the default locale's short time style, which drops
                    // seconds; for example 22:30:00 prints as "10:30 PM" in US English.
                    val timeFormatter =
                        DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                            .withLocale(Locale.getDefault())

                    infos[bedtimeIcon] =
                        if (it.hasStartTime()) {
                            // LocalTime.of throws DateTimeException if a field is out of range
                            // (hours 0–23, minutes and seconds 0–59); for example hours 22,
                            // minutes 30, seconds 0 gives 22:30.
                            StringResourceProvider.FromString(
                                Objects.requireNonNull(
                                    LocalTime.of(
                                        it.startTime.hours,
                                        it.startTime.minutes,
                                        it.startTime.seconds).format(timeFormatter)))
                        } else {
                            StringResourceProvider.FromResource(
                                R.string.pref_bedtimeScheduleLabelNotSet)
                        }

                    // A schedule with no end time still gets a wake row, shown with the not-set
                    // label.
                    infos[wakeIcon] =
                        if (it.hasEndTime()) {
                            StringResourceProvider.FromString(
                                Objects.requireNonNull(
                                    LocalTime.of(
                                        it.endTime.hours,
                                        it.endTime.minutes,
                                        it.endTime.seconds).format(timeFormatter)))
                        } else {
                            StringResourceProvider.FromResource(
                                R.string.pref_bedtimeScheduleLabelNotSet)
                        }
                }?: run {
                    // This branch runs only for a null schedule, because the let block ends in an
                    // assignment and so yields Unit, never null.
                    Log.d(TAG, "bedtimeSchedule is null, return default state")
                }

                // Only the info map changes; the other flags come unchanged from the state being
                // replaced.
                InfoListItemUiState(state.isLoaded, state.isVisible, state.restrictedBy, infos)
            }
        }
    }

    companion object {
        private const val TAG = "BedtimeSchedulePreference"
    }
}
