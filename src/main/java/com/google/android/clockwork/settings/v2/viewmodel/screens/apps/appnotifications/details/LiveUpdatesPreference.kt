package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications.details

import android.content.pm.PackageManager
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.NotificationDetailsDataSource
import kotlinx.coroutines.launch

/**
 * A preference for controlling live update permissions.
 *
 * This preference displays a switch for enabling live update permissions.
 *
 * @param key The key of the preference.
 * @param initialState The initial state of the preference.
 * @property scope The coroutine scope of the preference.
 * @property dataSource The data source for the preference.
 */
class LiveUpdatesPreference(
  override val key: String,
  override val initialState: SwitchButtonUiState,
  private val scope: CoroutineScope,
  private val dataSource: NotificationDetailsDataSource,
) : SwitchButtonPreference() {

  /**
   * Requires a NotificationDetailsDataSource in the screen's shared resources; create fails
   * otherwise.
   */
  companion object : PreferenceFactory {
    /**
     * Creates a [LiveUpdatesPreference] from the given context.
     *
     * @param context The context to use.
     * @return The created [LiveUpdatesPreference].
     * @throws IllegalStateException if the required shared resources are missing.
     */
    override fun create(context: PreferenceContext): ItemPreference {
      // A missing entry and an entry of another type both give null here and fail with
      // IllegalStateException.
      val dataSource =
        context.sharedResources[NotificationDetailsDataSource::class] as? NotificationDetailsDataSource
          ?: error(
            "Missing required shared resource: ${NotificationDetailsDataSource::class.simpleName}. " +
                  "Was it registered in createSharedResources()?"
          )
      val scope = context.coroutineScope
      val preference =
        LiveUpdatesPreference(
          key = PrefKeys.NOTIFICATION_DETAILS_LIVE_UPDATES_SWITCH.key,
          initialState = SwitchButtonUiState(),
          scope = scope,
          dataSource = dataSource,
        )

      // Keep the switch in sync with the live update setting.
      scope.launch {
        // Each emission rewrites label, enabled and checked together, so they never disagree about
        // the current value.
        preference.dataSource.areLiveUpdatesEnabled.collect { enabled ->
          // isUserConfigurable is read only when a value arrives, so a change to it shows up on
          // the next emission.
          preference.adapter.emitUiState {
            copy(
              summary =
                StringResourceProvider.fromResource(
                  if (enabled) {
                    R.string.app_notifications_detail_permission_switch_on
                  } else {
                    R.string.app_notifications_detail_permission_switch_off
                  }
                ),
              isEnabled = preference.dataSource.isUserConfigurable(),
              isChecked = enabled,
            )
          }
        }
      }

      return preference
    }
  }

  /**
   * The switch state comes only from the collector in create; on failure the flow is left
   * unchanged and the switch keeps its old value.
   */
  override fun onCheckChanged(isChecked: Boolean) {
    val backend = dataSource.backend
    val packageName = dataSource.packageName
    val updated =
      try {
        // The UID lookup throws NameNotFoundException once the package is gone, which yields false
        // without calling the notification manager.
        val packageUid =
          (backend.mPackageManager.get() as PackageManager).getPackageUid(packageName, 0)
        val notificationBackend = backend.mNotificationBackend
        // Any exception from the notification manager call is caught here, so a failed call also
        // yields false.
        try {
          // Called by name: the method is newer than the platform this is built against.
          val notificationManager = notificationBackend.notificationManager
          notificationManager.javaClass
            .getMethod("setCanBePromoted", String::class.java, Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
            .invoke(notificationManager, packageName, packageUid, isChecked, true)
          true
        } catch (e: Exception) {
          Log.w("NotificationBackend", "Error calling NoMan", e)
          false
        }
      } catch (e: PackageManager.NameNotFoundException) {
        Log.e("ChannelsProxyBackend", "Failed to get package UI, returning false", e)
        false
      }
    // Only a successful call updates the flow, which drives the switch through the collector.
    if (updated) {
      dataSource._areLiveUpdatesEnabled.value = isChecked
      return
    }
    Log.e(
      "NotificationDataSource",
      "Failed to change the live update setting. attempt value $isChecked",
    )
  }
}
