package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common

import android.app.Application
import android.content.pm.LauncherApps
import android.os.UserHandle

import com.android.settingslib.Utils
import com.android.settingslib.applications.ApplicationsState
import com.android.settingslib.applications.ApplicationsState.AppEntry
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromString
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppDataSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A [PreferenceGroup] that bridges an [AppDataSource] (which fetches and filters app data) to its
 * UI representation, using a pool of [RecyclableAppPreference] items for efficiency.
 */
open class AppListPreference(
    override val scope: CoroutineScope,
    private val application: Application,
    private val appDataSource: AppDataSource,
    private val onAppClick: (AppEntry) -> ButtonClickBehavior,
) : PreferenceGroup(), AppFilterConsumer {

    override val key: String = PrefKeys.NOTIF_APP_LIST.key

    override val initialState =
        ItemGroupAdapter.GroupUiState(
            isLoaded = false,
            itemAdapters = emptyList(), // Starts empty, will be populated on load
        )

    /** --- Placeholder and Empty State Preferences --- */
    override val placeholderPreference: ItemPreference = // this is shown when the list is loading
        object : ButtonPreference() {

            override val key: String = PrefKeys.PLACEHOLDER.key

            override val initialState =
                ButtonUiState(
                    isVisible = false,
                    title =
                        FromResource(
                            R.string.apps_settings_loading,
                            emptyList(),
                        ),
                )

            override val clickBehavior = ButtonClickBehavior.None
        }

    private val emptyStateLabel = FromResource(R.string.no_matching_apps, emptyList())
    private val emptyStatePreference =
        object : ButtonPreference() {

            override val key: String = PrefKeys.EMPTY_STATE.key

            override val initialState =
                ButtonUiState(
                    isVisible = true,
                    title = emptyStateLabel,
                )

            override val clickBehavior = ButtonClickBehavior.None
        }

    /** --- Recyclable Preference Pool --- */
    private val preferencePool = mutableListOf<RecyclableAppPreference>()

    /** A preference that can be re-used to display different app entries. */
    private inner class RecyclableAppPreference(var currentEntry: AppEntry, index: Int) :
        ButtonPreference() {
        // Keyed by position, not by package, so a slot keeps its key while the entries shown in it
        // change.
        override val key: String = "app_slot_$index"
        override val initialState = createButtonUiState(currentEntry)
        override val clickBehavior = ButtonClickBehavior.None
        override val adapter =
            object :
                ButtonItemAdapter(
                    key,
                    initialState,
                    clickBehavior,
                    null,
                    null,
                ) {
                override fun onClick() {
                    onAppClick(currentEntry).performClickAction()
                }
            }
    }

    /**
     * Subclass hook for extra per-row state; the default leaves the row as createButtonUiState
     * built it.
     */
    open fun onBindAppPreference(preference: ButtonPreference, entry: AppEntry) {
        // do nothing by default
    }

    init {
        // Shared by both coroutines below; once set, it is never cleared.
        var isFirstLoadTimeout = false
        // --- Activation Logic ---
        // If the apps are still not loaded after the timeout, mark the group as loading.
        scope.launch {
            // With a 5 second timeout, a data source still loading at 5 s flips the group into its
            // loading state, while a faster load never does.
            delay(MAX_LOADING_TIMEOUT)
            if (!appDataSource.isLoaded.value) {
                isFirstLoadTimeout = true
                adapter.emitUiState { it.copy(isLoaded = true) }
            }
        }

        // Observe the filtered list of apps from the data source.
        appDataSource.filteredAppEntries
            .combine(appDataSource.isLoaded) { apps, isLoaded -> apps to isLoaded }
            .onEach { (apps, isLoaded) ->
                // Adjust the size of the preference pool to match the number of apps.
                while (preferencePool.size < apps.size) {
                    // A new slot is seeded with the entry at its own position, so slot N always
                    // gets the key "app_slot_N".
                    val entry = apps[preferencePool.size]
                    preferencePool.add(RecyclableAppPreference(entry, preferencePool.size))
                }
                while (preferencePool.size > apps.size) {
                    // Trim from the end so the remaining slots keep their position-based keys.
                    preferencePool.removeAt(preferencePool.lastIndex)
                }

                // Bind the current set of apps to the preferences in the pool.
                apps.forEachIndexed { index, entry ->
                    val preference = preferencePool[index]
                    // The click handler reads currentEntry when clicked, so it must be updated
                    // here or a reused slot would open the app it showed before.
                    preference.currentEntry = entry
                    preference.adapter.emitUiState { createButtonUiState(entry) }
                    // Runs after the base state is emitted on every rebind, including for slots
                    // that were just created.
                    onBindAppPreference(preference, entry)
                }

                adapter.emitUiState { groupState ->
                    val currentPreferences =
                        if (isLoaded && apps.isEmpty()) {
                            listOf(emptyStatePreference.adapter)
                        } else {
                            preferencePool.map { it.adapter }
                        }
                    groupState.copy(
                        isLoaded = isFirstLoadTimeout || isLoaded,
                        itemAdapters = currentPreferences,
                    )
                }
            }
            .launchIn(scope)
    }

    /** Creates the initial state for a recyclable preference from an app entry. */
    fun createButtonUiState(entry: AppEntry): ButtonUiState {
        // If this service is unavailable, the launcher lookup is skipped and the ApplicationsState
        // icon is kept.
        val launcherApps =
            application.getSystemService(LauncherApps::class.java)
        // The uid encodes the user, so apps in another profile resolve in their own profile (uid
        // 1010123 gives user 10).
        val appUserHandle = UserHandle.getUserHandleForUid(entry.info.uid)

        // 1. Fall back to the drawable from ApplicationsState
        var iconDrawable = entry.icon

        // 2. Try to get the launcher icon instead
        val appLauncherList =
            launcherApps?.getActivityList(entry.info.packageName, appUserHandle)
        if (!appLauncherList.isNullOrEmpty()) {
            // Only the first launcher activity is used; density 0 asks for the default density.
            val launcherDrawable = appLauncherList[0].getIcon(0)
            if (launcherDrawable != null) {
                // 3. We found a launcher icon. Use *this* as our drawable.
                iconDrawable = launcherDrawable

                // If badging throws, the plain launcher icon set above is kept.
                try {
                    iconDrawable =
                        Utils.getBadgedIcon(
                            application,
                            launcherDrawable,
                            appUserHandle,
                        )
                } catch (e: Exception) {
                    // If adding a badge fails for any reason, we already
                    // have the plain launcherDrawable as a fallback.
                }
            }
        }

        // A null entry label throws here; a null icon yields a button without an icon.
        return ButtonUiState(
            icon = iconDrawable?.let { IconProvider.FromDrawable(it, IconProvider.Size.SMALL) },
            title = FromString(entry.label!!),
        )
    }

    /** Updates the [ApplicationsState.AppFilter] on the underlying data source. */
    fun setFilter(filter: ApplicationsState.AppFilter) {
        // The new filtered list reaches this group through filteredAppEntries, which rebinds the
        // pool.
        appDataSource.setFilter(filter)
    }

    companion object {
        private val MAX_LOADING_TIMEOUT = 5.toDuration(DurationUnit.SECONDS)
    }
}
