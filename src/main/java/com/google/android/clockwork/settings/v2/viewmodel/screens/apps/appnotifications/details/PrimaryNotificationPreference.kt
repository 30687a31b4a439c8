/*
 * Builds a one-item settings group whose switch turns one app's notifications on or off, headed by
 * the app's label. The factory reads the package name and notification data source from the
 * context, makes the switch, and starts collecting areNotificationsEnabled in the screen scope.
 * Each emission updates the switch's checked, enabled and summary state. Toggling the switch
 * writes to the backend and then sets the data source's enabled flow, which feeds back into that
 * same collector.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications.details

import android.app.Application
import android.content.pm.PackageManager

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.packageNameOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.Companion.fromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromString
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter.GroupUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.NotificationDetailsDataSource
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback

import kotlinx.coroutines.CoroutineScope

internal class PrimaryNotificationPreference : PreferenceGroup() {
  // Key of the primary switch with a "_category" suffix
  override lateinit var key: String
  override lateinit var scope: CoroutineScope
  private lateinit var primaryPreference: Switch
  override lateinit var initialState: GroupUiState

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope
      val app = context.application
      val packageName = context.screenArguments.packageNameOrThrow()

      val notifDataSource = NotificationDetailsViewModelKt.notificationDataSourceOrThrow(context)
      val primarySwitch =
          Switch().apply {
            this.notifDataSource = notifDataSource
            key = PrefKeys.NOTIFICATION_DETAILS_PRIMARY_SWITCH.key
            initialState = SwitchButtonUiState()
          }

      // Each emission copies the previous switch state. isEnabled is read again from
      // isUserConfigurable on every emission and is not observed separately, so it only refreshes
      // when areNotificationsEnabled emits.
      scope.collectFlowsToCallback(notifDataSource.areNotificationsEnabled,
      ) { areNotificationsEnabled ->
        primarySwitch.adapter.emitUiState { state ->
          state.copy(
              isEnabled = notifDataSource.isUserConfigurable(),
              isChecked = areNotificationsEnabled,
              summary =
                  fromResource(
                      if (areNotificationsEnabled)
                          R.string.app_notifications_detail_permission_switch_on
                      else R.string.app_notifications_detail_permission_switch_off
                  ),
          )
        }
      }

      return PrimaryNotificationPreference().apply {
        this.scope = scope
        primaryPreference = primarySwitch
        key = "${primarySwitch.key}_category"
        // The label is resolved once, when the group is built, and is not refreshed afterwards.
        initialState =
            GroupUiState(
                categoryLabel = getPrimarySwitchTitle(app, packageName),
                itemAdapters = listOf(primaryPreference.adapter),
            )
      }
    }

    private fun getPackageLabelString(application: Application, packageName: String): String {
      val pm = application.packageManager
      // Only NameNotFoundException is caught, so any other exception from the package manager
      // reaches the caller.
      return try {
        pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString()
      } catch (_: PackageManager.NameNotFoundException) {
        packageName
      }
    }

    // The app's label, or its package name if the label can't be resolved
    private fun getPrimarySwitchTitle(
        application: Application,
        packageName: String,
    ): StringResourceProvider {
      val appName = getPackageLabelString(application, packageName)
      return FromString(appName)
    }
  }

  /**
   * The factory sets initialState, key and notifDataSource right after construction. A Switch
   * built any other way must set them before its state or toggle is used.
   */
  class Switch : SwitchButtonPreference() {
    override lateinit var initialState: SwitchButtonUiState
    override lateinit var key: String

    lateinit var notifDataSource: NotificationDetailsDataSource

    override fun onCheckChanged(isChecked: Boolean) {
      // The backend write comes first, so if it throws, the flow keeps its old value. Setting the
      // flow afterwards makes the collector started in create redraw the switch and its summary.
      notifDataSource.backend.setNotificationsEnabledForPackage(notifDataSource.packageName, isChecked)
      notifDataSource._areNotificationsEnabled.value = isChecked
    }
  }
}
