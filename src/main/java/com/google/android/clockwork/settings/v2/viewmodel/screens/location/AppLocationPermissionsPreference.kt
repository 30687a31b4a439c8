/*
 * A button row on the location screen whose click launches the system screen for managing the apps
 * that hold the location permission group. The factory builds the preference and then sets its
 * click behavior, which captures the preference context so the launch goes through that context's
 * navigator.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.location

import android.content.Intent
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

/** Opens the permission controller's list of apps holding the location permission group. */
class AppLocationPermissionsPreference : ButtonPreference() {
  override val key = PrefKeys.APP_LOCATION_PERMISSIONS_PREFERENCE.key
  override val initialState =
    ButtonUiState(title = StringResourceProvider.FromResource(R.string.location_app_permissions))
  /**
   * A lateinit member: create sets it before the adapter is built, and reading it earlier throws.
   */
  override lateinit var clickBehavior: ButtonClickBehavior

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference =
      AppLocationPermissionsPreference().apply {
        clickBehavior =
          ButtonClickBehavior.PerformAction {
            // The group is passed by its name string; the permission controller then lists the
            // apps in that group.
            context.navigator.launchIntent(
              Intent(Intent.ACTION_MANAGE_PERMISSION_APPS)
                .putExtra(Intent.EXTRA_PERMISSION_GROUP_NAME, "android.permission-group.LOCATION")
            )
          }
      }
  }
}
