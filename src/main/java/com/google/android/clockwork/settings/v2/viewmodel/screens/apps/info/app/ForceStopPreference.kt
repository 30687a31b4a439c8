/*
 * Builds the Force stop button on an app's details screen. The factory reads the package name from
 * the screen arguments, fills the lateinit fields, and enables the button only while the package
 * is not in the stopped state. It then attaches a confirmation dialog. Confirming calls
 * ActivityManager.forceStopPackage and re-reads the stopped flag to refresh whether the button is
 * enabled.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.packageNameOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction

/** Force-stops the selected application. */
class ForceStopPreference internal constructor() : ButtonPreference() {
  /**
   * These lateinit fields are set only by the factory below. Reading one before create assigns it
   * throws UninitializedPropertyAccessException.
   */
  override lateinit var key: String
  override lateinit var initialState: ButtonItemAdapter.ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior.ShowConfirmationDialog
  lateinit var activityManager: ActivityManager
  lateinit var packageName: String
  lateinit var packageManager: PackageManager
  lateinit var application: Application

  /**
   * Ties the button to the NO_CONTROL_APPS restriction, and it reads application, so that field
   * must be set first.
   */
  override fun getRestrictionConfig(): RestrictionConfig? = RestrictionConfig(application, listOf(Restriction.NO_CONTROL_APPS))

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val application = context.application
      val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      val packageManager = context.application.packageManager
      val packageName = context.screenArguments.packageNameOrThrow()

      val preference = ForceStopPreference()
      preference.application = application
      preference.activityManager = activityManager
      preference.packageManager = packageManager
      preference.packageName = packageName

      preference.key = PrefKeys.APP_INFO_DETAILS_FORCE_STOP.key

      val buttonText = StringResourceProvider.FromResource(R.string.app_label_force_stop, emptyList())

      // A package that can't be found is treated as already stopped.
      val isStopped = try {
          (packageManager.getApplicationInfo(packageName, 0).flags and ApplicationInfo.FLAG_STOPPED) != 0
      } catch (e: PackageManager.NameNotFoundException) {
          true
      }

      // Only the FLAG_STOPPED bit is tested. Flags with that bit set give isStopped true and a
      // disabled button. A package that cannot be found gives the same result.
      preference.initialState = ButtonItemAdapter.ButtonUiState(
        isEnabled = !isStopped,
        title = buttonText,
      )

      // The first argument identifies the dialog. The title and summary are string resources with
      // no format arguments.
      val dialogAdapter =
        ConfirmationDialogAdapter(
          "APP_INFO_DETAILS_FORCE_STOP",
          StringResourceProvider.FromResource(R.string.app_alert_title_force_stop, emptyList()),
          StringResourceProvider.FromResource(R.string.app_alert_summary_force_stop, emptyList()),
        )

      preference.clickBehavior =
        ButtonClickBehavior.ShowConfirmationDialog().apply {
          adapter = dialogAdapter
          // The stop request is issued first and the flag is read afterwards, so the refreshed
          // state reflects the package after forceStopPackage returns. If the package has
          // disappeared by then, the button is disabled.
          confirmAction = {
            preference.activityManager.forceStopPackage(preference.packageName)

            preference.adapter.emitUiState { currentState ->
              val isNowStopped = try {
                  (preference.packageManager.getApplicationInfo(preference.packageName, 0).flags and ApplicationInfo.FLAG_STOPPED) != 0
              } catch (e: PackageManager.NameNotFoundException) {
                  true
              }
              // Only isEnabled changes. The title and all other fields of the current state are
              // kept by copy.
              currentState.copy(isEnabled = !isNowStopped)
            }
          }
        }

      return preference
    }
  }
}
