/*
 * Builds the touch lock screen's view model. The touch lock factory is always first. The water
 * ejection factory follows only when wear resources can be obtained and the boolean resource read
 * from them is true. If the resources are unavailable, the code logs a debug message and treats
 * the feature as off.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.common.LogUtils
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.common.getWearResourcesOrNull
import com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.TouchLockPreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.display.touchlock.TouchLockViewModel
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.display.touchlock.WaterEjectionPreference

/** Creates the touch lock screen view model; water ejection is added when wear resources enable it. */
public object PixelWatchNavRouteCollectorInitTouchLock : (ViewModelContext) -> TouchLockViewModel {
  override fun invoke(context: ViewModelContext): TouchLockViewModel =
    TouchLockViewModel().also {
      it.viewModelContext = context
      it.screenTitle =
        StringResourceProvider.FromResource(R.string.pref_touchLock, emptyArray<Any>().toList())
      it.preferenceFactories = buildList {
        add(TouchLockPreference)
        // This can be null, so the read below goes through a safe call.
        val wearDeviceApi = context.application.getWearResourcesOrNull()
        val isWaterLockEnabled =
          wearDeviceApi?.getBoolean(2130837627) ?: run {
            LogUtils.logDebug("WaterEjectionPreference", "Unable to fetch wear resources")
            false
          }

        // The water ejection factory is added through its companion object.
        if (isWaterLockEnabled) {
          add(WaterEjectionPreference.Companion)
        }
      }
    }
}
