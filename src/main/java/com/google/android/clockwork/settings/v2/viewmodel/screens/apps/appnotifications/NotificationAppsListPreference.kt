package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications

import android.app.Application
import android.content.pm.PackageManager.NameNotFoundException
import android.util.Log
import com.android.settingslib.applications.ApplicationsState.AppEntry
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.PerformAction
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppDataSource
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppEntriesDataSource
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppListPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Represents the list of apps for which a user can manage notification settings.
 *
 * This preference extends [AppListPreference] to display a specialized list of apps. When an app in
 * the list is clicked, it navigates to a detailed notification settings screen specific to that
 * app, using its package name.
 *
 * This class is instantiated via its companion object factory, which wires up the necessary data
 * sources, navigation logic, and filter messenger.
 *
 * @param scope The coroutine scope for managing asynchronous operations.
 * @param application The application context, used for resources and package management.
 * @param dataSource The source providing the list of applications to display.
 * @param onAppClickProvider A lambda that takes an [AppEntry] and returns the [PerformAction] click
 *   behavior, typically used for navigation.
 */
class NotificationAppsListPreference(
  scope: CoroutineScope,
  application: Application,
  dataSource: AppDataSource,
  onAppClickProvider: (AppEntry) -> PerformAction,
) : AppListPreference(scope, application, dataSource, onAppClickProvider) {
  /**
   * Each create call builds its own data source, click handler and filter collector, all bound to
   * the context's coroutine scope.
   */
  companion object : PreferenceFactory {
    /** The tag used for logging from this preference. */
    private const val ERROR_TAG = "NotifAppsListPref"

    /**
     * Creates a [NotificationAppsListPreference] instance.
     *
     * This factory method retrieves or creates the necessary components to configure and assemble
     * the preference, including:
     * - The `AppEntriesDataSource` to provide the list of applications.
     * - The `Navigator` to handle screen transitions.
     * - The `AppFilterMessenger` to receive search/filter updates.
     *
     * @param context The preference context containing shared resources and services.
     * @return A new instance of [NotificationAppsListPreference].
     */
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope
      val application = context.application
      val navigator = context.navigator
      val packageManager = application.packageManager
      // Throws IllegalStateException unless the screen registered an AppFilterMessenger, so this
      // factory only works on screens that register one.
      val filterMessenger = context.appFilterMessengerOrThrow()
      // A fresh data source per preference, not taken from shared resources.
      val dataSource = AppEntriesDataSource(application, scope)

      // Define the action to take when an app item is clicked.
      // This navigates to the detail screen for the specific app's notifications.
      val onAppClickProvider = { item: AppEntry ->
        PerformAction {
          // Installation is checked at click time, so an app removed after the list loaded is
          // still caught here.
          val packageName = item.info.packageName

          // Check if package is viable to still exist on device
          try {
            // We use this to tell if the corresponding app is actually still installed or if
            // this is now a ghost app
            packageManager.getApplicationInfo(packageName, 0)
          } catch (e: NameNotFoundException) {
            // A missing package makes the click do nothing beyond this log; no navigation happens.
            Log.w(ERROR_TAG, "Ghost app detected. Package $packageName no longer installed.")
            return@PerformAction
          }

          // The "packageName" key in args must match the placeholder name in the destination.
          navigator.navigate(
            route = "APP_NOTIFICATION_DETAILS/{packageName}",
            arguments = mapOf("packageName" to packageName),
          )
        }
      }

      // The filter collector below calls this instance, so it is built first; collection ends when
      // the scope is cancelled.
      val preference = NotificationAppsListPreference(scope, application, dataSource, onAppClickProvider)

      // Observe the filter messenger to apply search filters to the list.
      filterMessenger.filterFlow.onEach { filter -> preference.setFilter(filter) }.launchIn(scope)
      return preference
    }
  }
}
