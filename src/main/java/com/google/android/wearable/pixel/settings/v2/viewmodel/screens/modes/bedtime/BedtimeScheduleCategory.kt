/*
 * Builds the bedtime schedule settings group: its factory creates two child preferences, one
 * reading the bedtime schedule proto from global settings and one button for editing the schedule
 * on the phone, then wraps both of their adapters in a single category. The companion object is
 * the entry point, while the class only carries the scope, key and initial group state handed to
 * it. The group and both children use the context's coroutine scope.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime

import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.common.RemoteEventsMessenger
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.InfoListItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchProtoSetting
import com.google.android.wearable.pixel.settings.proto.BedtimeSchedule
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys

/**
 * Overrides only the scope, key and initial state that create supplies; all other behavior comes
 * from PreferenceGroup.
 */
class BedtimeScheduleCategory(
    override val scope: CoroutineScope,
    override val key: String,
    override val initialState: ItemGroupAdapter.GroupUiState,
) : PreferenceGroup() {
    /**
     * The companion object is the PreferenceFactory, so callers build the category through the
     * class name without first having an instance.
     */
    companion object : PreferenceFactory {
        /**
         * The children are built first because the group's initial state must already hold their
         * adapters.
         */
        override fun create(context: PreferenceContext): ItemPreference {
            val application = context.application
            val scope = context.coroutineScope
            // The looked-up messenger is cast to RemoteEventsMessenger and handed to the edit
            // button, which uses it to reach the phone; the cast throws if the lookup yields some
            // other type.
            val remoteEventsMessenger =
                RemoteEventsMessenger.INSTANCE.get(application) as RemoteEventsMessenger

            // Reads the schedule through a PixelWatchProtoSetting on the application's content
            // resolver, keyed by the BEDTIME_SCHEDULE global setting, with the BedtimeSchedule
            // default instance as the third argument; its first state maps one small bedtime icon
            // to the not-set label string.
            val bedtimeSchedulePreference =
                BedtimeSchedulePreference(
                    coroutineScope = scope,
                    setting =
                        PixelWatchProtoSetting<BedtimeSchedule?>(
                            application.contentResolver,
                            PixelWatchGlobalSettings.Google.BEDTIME_SCHEDULE,
                            BedtimeSchedule.getDefaultInstance(),
                        ),
                    key = PixelWatchPrefKeys.BEDTIME_SCHEDULE.key,
                    initialState =
                        InfoListItemAdapter.InfoListItemUiState(
                            infoItems =
                                mapOf(
                                    IconProvider.FromResource(
                                        R.drawable.ic_bedtime_24,
                                        IconProvider.Size.SMALL,
                                    ) to
                                        StringResourceProvider.FromResource(
                                            R.string.pref_bedtimeScheduleLabelNotSet,
                                            emptyList(),
                                        )
                                )
                        ),
                )

            // The button's title uses the same string resource that the edit dialog shows as its
            // message.
            val bedtimeScheduleEditPreference =
                BedtimeScheduleEditPreference(
                    scope = scope,
                    remoteEventsMessenger = remoteEventsMessenger,
                    key = PixelWatchPrefKeys.BEDTIME_SCHEDULE_EDIT.key,
                    initialState =
                        ButtonItemAdapter.ButtonUiState(
                            icon =
                                IconProvider.FromResource(R.drawable.ic_open_in_phone_24),
                            title =
                                StringResourceProvider.FromResource(
                                    R.string.pref_bedtimeScheduleEdit,
                                    emptyList(),
                                ),
                        ),
                )

            // Each child gets its own key from PixelWatchPrefKeys, separate from the category key,
            // and itemAdapters lists the schedule summary before the edit button.
            return BedtimeScheduleCategory(
                scope = scope,
                key = PixelWatchPrefKeys.BEDTIME_SCHEDULE_CATEGORY.key,
                initialState =
                    ItemGroupAdapter.GroupUiState(
                        categoryLabel =
                            StringResourceProvider.FromResource(
                                R.string.pref_bedtimeScheduleLabel,
                                emptyList(),
                            ),
                        itemAdapters =
                            listOf(
                                bedtimeSchedulePreference.adapter,
                                bedtimeScheduleEditPreference.adapter,
                            ),
                    ),
            )
        }
    }
}
