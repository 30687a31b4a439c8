/*
 * Builds a settings button that opens the device admin list and, once created, fills in a summary
 * with the number of active device admin apps. The companion factory builds an enterprise privacy
 * feature provider from platform services and sets the key, the title and the navigation. It then
 * launches addDeviceAdminApps in the context's coroutine scope. That coroutine reads the count off
 * the main thread and updates only the summary in the adapter's UI state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.deviceadmin

import android.app.AppGlobals
import android.app.Application
import android.app.admin.DevicePolicyManager
import android.net.ConnectivityManager
import android.os.UserManager
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.common.MessageFormatUtils
import com.google.android.clockwork.settings.connectivity.ConnectivityManagerWrapperImpl
import com.google.android.clockwork.settings.enterprise.DevicePolicyManagerWrapperImpl
import com.google.android.clockwork.settings.enterprise.EnterprisePrivacyFeatureProviderImpl
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Button that shows how many device admin apps are active and opens the device admin list. */
class DeviceAdminAppsPreference : ButtonPreference() {

  private lateinit var application: Application
  /**
   * The factory sets this before the count coroutine is launched, and addDeviceAdminApps reads it,
   * so it must be set first.
   */
  private lateinit var featureProvider: EnterprisePrivacyFeatureProviderImpl
  override lateinit var key: String
  /**
   * Holds only the title; the summary is added later by addDeviceAdminApps.
   */
  override lateinit var initialState: ButtonItemAdapter.ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior.Navigate

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference =
      DeviceAdminAppsPreference()
        .also {
          it.application = context.application
          it.featureProvider =
            EnterprisePrivacyFeatureProviderImpl(
              context.application,
              DevicePolicyManagerWrapperImpl(
                context.application.getSystemService(DevicePolicyManager::class.java)
              ),
              context.application.packageManager,
              AppGlobals.getPackageManager(),
              context.application.getSystemService(UserManager::class.java),
              ConnectivityManagerWrapperImpl(
                context.application.getSystemService(ConnectivityManager::class.java)
              ),
              context.application.resources,
            )
        }
        .apply {
          key = PrefKeys.DEVICE_ADMIN_APPS.key
          initialState =
            ButtonItemAdapter.ButtonUiState(
              title = StringResourceProvider.FromResource(R.string.pref_deviceAdministration),
            )
          clickBehavior =
            ButtonClickBehavior.Navigate(context.navigator, "DEVICE_ADMIN_APPS", null)
          // This runs after application and featureProvider are set in also, so the lateinit reads
          // in addDeviceAdminApps succeed. The button shows without a summary until the count is
          // emitted.
          context.coroutineScope.launch { addDeviceAdminApps() }
        }
  }

  suspend fun addDeviceAdminApps() {
    // The count comes from system services, so it is read on the IO dispatcher, and the rest of
    // the method continues on the caller's context.
    val adminNum = withContext(context = Dispatchers.IO) { featureProvider.numberOfActiveDeviceAdminsForCurrentUserAndManagedProfile }
    val hasAdmins = adminNum != 0
    // A count of 0 picks the fixed "none" string. Any other value, such as 3, is formatted into
    // the count message, and a null format result throws.
    val adminSummary = if (!hasAdmins) {
      StringResourceProvider.FromResource(R.string.number_of_device_admins_none)
    } else {
      StringResourceProvider.FromString(
        Objects.requireNonNull(
          MessageFormatUtils.formatMessage(application.resources, R.string.number_of_device_admins, adminNum)
        )
      )
    }
    // Copies the current state so that only the summary changes and the title is kept.
    adapter.emitUiState { it.copy(summary = adminSummary) }
  }
}
