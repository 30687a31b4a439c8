/*
 * Builds the notification settings screen for one app: a primary toggle, an optional live-updates
 * category, and one group per notification channel group with a switch for each channel.
 * createSharedResources creates the data source for the package named in the screen arguments and
 * ties its lifetime to this ViewModel. init retrieves that data source and computes the fixed
 * groups once. Channel groups are rebuilt on every emission of the data source's channel flow, and
 * each emission replaces _itemAdapters with the fixed groups followed by the new channel groups.
 * The collection runs in viewModelScope, so it ends when the ViewModel is cleared.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications.details

import android.app.NotificationManager
import android.content.pm.PackageInfo
import androidx.lifecycle.viewModelScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.ui.navigation.packageNameOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.flows.NotificationDetailsDataSource
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class NotificationDetailsViewModel(override val viewModelContext: ViewModelContext) : PreferenceListScreenViewModel() {

    override val screenTitle: StringResourceProvider =
        StringResourceProvider.FromResource(R.string.apps_notifications_setting, emptyList())

    /**
     * Holds a single factory, so the primary toggle's adapter is the one init takes with first().
     */
    override val preferenceFactories: List<PreferenceFactory> = listOf(PrimaryNotificationPreference)

    /**
     * Registered by class so the data source can be looked up by type from the shared context, and
     * closed when this ViewModel is cleared.
     */
    override fun createSharedResources(): Map<Any, Any> {
        val dataSource =
            NotificationDetailsDataSource(
                viewModelContext.application,
                viewModelContext.screenArguments.packageNameOrThrow(),
            )
        // addCloseable makes the ViewModel close the data source when it is cleared.
        addCloseable(dataSource)
        return mapOf<Any, Any>(NotificationDetailsDataSource::class to dataSource)
    }

    init {
        // Fetches the data source that createSharedResources registered under its class.
        val dataSource = NotificationDetailsViewModelKt.notificationDataSourceOrThrow(finalContext)
        val extraGroups =
            buildList {
                // first() throws NoSuchElementException if itemAdapters is still empty when init
                // runs.
                add(itemAdapters.value.first()) // Primary toggle is the first item.

                // Live updates are only offered to apps that request the promoted notifications permission.
                val packageInfo: PackageInfo? =
                    try {
                        // Any failure here, such as a lookup error for the package, becomes null,
                        // which hides the live-updates category.
                        dataSource.backend.getPackageInfoWithPermissions(dataSource.packageName)
                    } catch (e: Exception) {
                        null
                    }
                // A null packageInfo or a null requestedPermissions array both give false, and the
                // permission must match the full string exactly.
                val canPostPromotedNotifications =
                    packageInfo?.requestedPermissions?.contains("android.permission.POST_PROMOTED_NOTIFICATIONS") ?: false

                if (canPostPromotedNotifications) {
                    // Built once, so the live-updates category does not change while the channel
                    // flow emits. The cast is needed to reach the group's adapter.
                    val liveUpdateGroup =
                        PreferenceGroup
                            .createCategory(
                                categoryLabel = StringResourceProvider.FromResource(R.string.app_notifications_detail_live_update_tile, emptyList()),
                                preferenceFactories = listOf(LiveUpdatesPreference),
                                captionFactory = CaptionItemAdapter
                                    .createFactory(StringResourceProvider.FromResource(R.string.app_notifications_detail_live_update_caption, emptyList()))
                            )
                            .create(finalContext) as PreferenceGroup

                    // extraGroups is fixed after init, and later emissions only replace the
                    // channel groups that follow it.
                    add(liveUpdateGroup.adapter)
                }
            }

        // Each emission creates fresh group and switch preference objects, so state held in
        // earlier preference objects is not carried over.
        dataSource.notificationChannels
            .map { notificationChannels ->
                buildList {
                    for (channelGroup in notificationChannels) {
                        val group =
                            ChannelGroupPreference()
                                .also { groupPref ->
                                    groupPref.scope = finalContext.coroutineScope
                                    // A group named "Chats" gets the channel key plus "_Chats",
                                    // and a null name gets "_ungrouped". Two groups with the same
                                    // name therefore share a key.
                                    groupPref.key =
                                        "${PrefKeys.NOTIFICATION_DETAILS_CHANNEL.key}_${channelGroup.groupName ?: "ungrouped"}"
                                    // Unnamed groups fall back to the generic categories label.
                                    val title =
                                        channelGroup.groupName?.let { StringResourceProvider.FromString(it.toString()) }
                                            ?: StringResourceProvider.FromResource(R.string.app_notifications_detail_categories, emptyList())

                                    val channelPrefs =
                                        channelGroup.channels.map { channel ->
                                            ChannelSwitchPreference().also {
                                                it.dataSource = dataSource
                                                it.channel = channel
                                                // The channel id keeps switch keys distinct across
                                                // groups.
                                                it.key = "${PrefKeys.NOTIFICATION_DETAILS_CHANNEL_SWITCH.key}_${channel.id}"
                                                // Any importance other than IMPORTANCE_NONE counts
                                                // as on. The switch stays enabled when the app is
                                                // user-configurable, when the channel is blockable,
                                                // or when the channel is already off, so it can be
                                                // turned back on. For example, a non-blockable
                                                // channel at IMPORTANCE_DEFAULT in a
                                                // non-configurable app is disabled, while the same
                                                // channel at IMPORTANCE_NONE is enabled.
                                                it.initialState =
                                                    SwitchButtonItemAdapter.SwitchButtonUiState(
                                                        title = StringResourceProvider.FromString(channel.name.toString()),
                                                        // Channels with importance none are off.
                                                        isChecked = channel.importance != NotificationManager.IMPORTANCE_NONE,
                                                        isEnabled =
                                                            dataSource.isUserConfigurable() ||
                                                                channel.isBlockable ||
                                                                channel.importance == NotificationManager.IMPORTANCE_NONE,
                                                    )
                                            }
                                        }

                                    // The switches appear in the same order as the group's channel
                                    // list.
                                    groupPref.initialState =
                                        ItemGroupAdapter.GroupUiState(
                                            categoryLabel = title,
                                            itemAdapters = channelPrefs.map { it.adapter },
                                        )
                                }

                        // Groups keep the flow's order, and an empty emission leaves only the
                        // fixed groups.
                        add(group.adapter)
                    }
                }
            }.onEach { newScrollGroups ->
                _itemAdapters.value = extraGroups + newScrollGroups
            }.launchIn(viewModelScope)
    }
}
