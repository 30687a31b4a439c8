/*
 * Builds the bedtime customize screen's view model with its title and an ordered list of
 * preference factories, adding the bedtime watch-face preference only when a bedtime watch face
 * can be found on the device. That check opens the Wear services package context, looks up a
 * string resource named bedtime_watchface, expects its value to be a "package/class" component,
 * and asks the package manager for that service. Every failed step returns false, and each one but
 * the final service lookup also logs; the screen then shows only the customize category.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.common.LogUtils
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize.BedtimeCategories
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime.customize.BedtimeModeWatchfacePreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime.customize.PixelWatchBedtimeCustomizeViewModel
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime.customize.WearServicesResourceWrapper
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime.customize.WearServicesResourceWrapper.WearServicesResourceWrapperImpl

private const val TAG = "WearServicesResourceWrapperImpl"
private const val WEAR_SERVICES_PACKAGE = "com.google.wear.services"

/**
 * Used as a plain function from ViewModelContext to the view model, and each call builds a new
 * view model.
 */
object BedtimeCustomizeViewModelFactory :
  (ViewModelContext) -> PixelWatchBedtimeCustomizeViewModel {
  override fun invoke(viewModelContext: ViewModelContext): PixelWatchBedtimeCustomizeViewModel =
    PixelWatchBedtimeCustomizeViewModel()
      .apply {
        this.viewModelContext = viewModelContext
        screenTitle =
          StringResourceProvider.FromResource(R.string.pref_priorityBedtimeModeSettingsTitle, emptyList())
        preferenceFactories = buildList {
          // The availability check runs on every invoke, so the package and resource lookups are
          // repeated each time.
          if (isBedtimeWatchfaceAvailable(viewModelContext.application)) {
            add(BedtimeModeWatchfacePreference)
          }
          // The base layer's bedtime display-controls category (default, grayscale, night light)
          // is not built; only its customize category follows.
          add(BedtimeCategories.CUSTOMIZE)
        }
      }

  /**
   * Reads the bedtime watch face component ("package/class") from the Wear services resources
   * and checks that the named service is installed.
   */
  private fun isBedtimeWatchfaceAvailable(application: Application): Boolean {
    // A non-null resourcesForTesting takes precedence; otherwise a wrapper around the given
    // application is created.
    val wrapper =
      WearServicesResourceWrapper.resourcesForTesting ?: WearServicesResourceWrapperImpl(application)
    val impl = wrapper as WearServicesResourceWrapperImpl
    val wearServicesContext: Context =
      try {
        impl.application.createPackageContext(WEAR_SERVICES_PACKAGE, 0)
      } catch (e: PackageManager.NameNotFoundException) {
        LogUtils.logError(TAG, "Wear services context not found")
        return false
      }
    val resources = wearServicesContext.resources
    // getIdentifier returns 0 when the Wear services package has no string resource by that name.
    val identifier = resources.getIdentifier("bedtime_watchface", "string", WEAR_SERVICES_PACKAGE)
    if (identifier == 0) {
      LogUtils.logDebug(TAG, "Bedtime watchface resource not found")
      return false
    }
    val resourceName =
      try {
        resources.getString(identifier)
      } catch (e: Resources.NotFoundException) {
        LogUtils.logError(TAG, "Bedtime watchface resource not found", e)
        return false
      }
    LogUtils.logDebug(TAG, "BTM watchface resource name: $resourceName")
    if (resourceName.isBlank()) {
      LogUtils.logDebug(TAG, "BTM watchface resource name is blank")
      return false
    }
    // For example "com.a/com.a.Svc" splits into two parts and yields a component, while a value
    // with no slash or with two slashes gives one or three parts, so the check returns false.
    val parts = resourceName.split("/")
    val componentName = if (parts.size != 2) null else ComponentName(parts[0], parts[1])
    if (componentName == null) {
      LogUtils.logDebug(TAG, "BTM watchface resource name is not a valid component name")
      return false
    }
    try {
      // Only whether this lookup throws matters, and the returned service info is discarded.
      impl.application.packageManager.getServiceInfo(componentName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
      return false
    }
    return true
  }
}
