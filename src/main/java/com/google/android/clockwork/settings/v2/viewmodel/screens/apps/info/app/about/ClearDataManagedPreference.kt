/*
 * Builds a settings button that launches the manage-space activity declared by the app under
 * inspection. The factory takes the package name and app data source from the preference context,
 * then collects that app's entry flow in the context's coroutine scope. Each emission stores the
 * activity name in a field and recomputes whether the button is visible and enabled. The click
 * handler reads that stored name, so a click before any entry arrives, or for an app without such
 * an activity, only logs a warning. Launch failures show a short toast instead of propagating.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.packageNameOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ClearDataManagedPreference : ButtonPreference() {
    private lateinit var application: Application
    private lateinit var packageName: String
    /**
     * Written by the flow collector and read by the click handler; stays null until an entry with
     * a manage-space activity arrives, and returns to null when a later entry lacks one.
     */
    private var managedActivityName: String? = null

    override lateinit var key: String
    override lateinit var initialState: ButtonItemAdapter.ButtonUiState
    override lateinit var clickBehavior: ButtonClickBehavior

    override fun getRestrictionConfig(): RestrictionConfig? = RestrictionConfig(application, listOf(Restriction.NO_CONTROL_APPS))

    companion object Companion : PreferenceFactory {
        private const val TAG = "ClearDataManagedPref"

        override fun create(context: PreferenceContext): ItemPreference {
            val coroutineScope = context.coroutineScope
            val application = context.application
            val appDataSource = AppInfoAboutViewModelKt.dataSourceOrThrow(context)
            val packageName = context.screenArguments.packageNameOrThrow()

            return ClearDataManagedPreference().apply {
                this.application = application
                this.packageName = packageName
                key = PrefKeys.APP_INFO_DETAILS_ABOUT_CLEAR_DATA_MANAGED.key
                // Starts hidden and disabled, so nothing appears until the entry flow reports a
                // manage-space activity.
                initialState =
                    ButtonItemAdapter.ButtonUiState(
                        isVisible = false,
                        isEnabled = false,
                        title = StringResourceProvider.FromResource(
                            R.string.app_info_label_clear_data,
                            emptyList(),
                        )
                    )
                clickBehavior = ButtonClickBehavior.PerformAction {
                    // Reads the field once, so the check and the launch below use the same value
                    // even if the collector updates it meanwhile.
                    val activityName = managedActivityName

                    if (activityName.isNullOrEmpty()) {
                        Log.w(
                            TAG,
                            "ClearDataManagedPreference clicked but activity name is null or empty.",
                        )
                        return@PerformAction
                    }
                    // The explicit class name targets the app's own activity, and NEW_TASK is
                    // needed because the start is made from the Application context rather than
                    // from an Activity.
                    val manageStorageIntent = Intent(Intent.ACTION_VIEW)
                        .setClassName(packageName, activityName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    // An activity that is missing, or that this caller may not start, surfaces as
                    // one of the two exceptions below; both cases show the same toast.
                    try {
                        application.startActivity(manageStorageIntent)
                    } catch (e: ActivityNotFoundException) {
                        Log.e(TAG, "Failed to launch manage space activity: class not found", e)
                        Toast.makeText(
                            application,
                            R.string.manage_space_unavailable,
                            Toast.LENGTH_SHORT,
                        )
                            .show()
                    } catch (e: SecurityException) {
                        Log.e(TAG, "Failed to launch manage space activity: security exception", e)
                        Toast.makeText(
                            application,
                            R.string.manage_space_unavailable,
                            Toast.LENGTH_SHORT,
                        )
                            .show()
                    }
                }
                // The first onEach must run before map, because map judges presence from the field
                // that onEach has just written rather than from the entry itself.
                appDataSource
                    .trackAppEntryFlow(packageName)
                    .onEach { appEntry ->
                        managedActivityName = appEntry?.info?.manageSpaceActivityName
                    }
                    .map { appEntry ->
                        val managedActivityPresent = !managedActivityName.isNullOrEmpty()
                        // -1 and -2 mark an unknown or invalid app size
                        val appSizeKnown = if (appEntry != null) {
                            // For example, a size of -1 makes the button visible but disabled,
                            // while a size of 4096 leaves it enabled as long as an activity is
                            // present.
                            val size = appEntry.size.toInt()
                            size != -2 && size != -1
                        } else {
                            false
                        }
                        // Reached when the entry disappears while the button is showing; the state
                        // computed below then hides and disables it.
                        if (appEntry == null && adapter.uiState.value.isVisible) {
                            Log.w(
                                TAG,
                                "AppEntry became null for $packageName after initial load.",
                            )
                        }
                        // The first value drives visibility and the second drives enablement, so
                        // the pair (true, false) shows a greyed-out button and (false, false)
                        // hides it; distinctUntilChanged then skips emissions that do not change
                        // this pair.
                        Pair(
                            first = managedActivityPresent,
                            second = managedActivityPresent && appSizeKnown,
                        )
                    }
                    .distinctUntilChanged()
                    .onEach { newState -> adapter.emitUiState { copy(isVisible = newState.first, isEnabled = newState.second) } }
                    .launchIn(coroutineScope)
            }
        }
    }
}
