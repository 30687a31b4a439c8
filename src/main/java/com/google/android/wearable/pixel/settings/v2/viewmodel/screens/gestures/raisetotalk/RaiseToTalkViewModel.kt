package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting

class RaiseToTalkViewModel : PreferenceListScreenViewModel() {

  override lateinit var viewModelContext: ViewModelContext

  override lateinit var screenTitle: StringResourceProvider.FromResource

  override lateinit var preferenceFactories: List<PreferenceFactory>

  override fun createSharedResources(): Map<Any, Any> {
    val application = viewModelContext.application
    val setting =
      PixelWatchBooleanSetting(
        application.contentResolver,
        PixelWatchGlobalSettings.Google.RAISE_TO_TALK,
        false,
      )
    // The flow hides the OOBE once the setting has a stored value; it runs in viewModelScope, so
    // it is cancelled when the view model is cleared.
    val oobeFlow = RaiseToTalkOobeFlowImpl(viewModelScope, setting)

    // Launch the oobe only if the setting has no stored value and the assistant nudge activity
    // exists on this device.
    val launchOobe =
      setting.rawValue() == null &&
        application.packageManager
          .resolveActivity(
            Intent("com.google.android.wearable.assistant.RTT_NUDGE_ACTIVITY_ACTION")
              .setPackage("com.google.android.wearable.assistant"),
            0,
          ) != null
    // Set before the flow is shared, so consumers see the computed value and not the initial true.
    oobeFlow._oobeVisible.value = launchOobe

    // The preference reads this flow back through oobeFlowOrThrow.
    return mapOf(RaiseToTalkOobeFlowImpl::class to oobeFlow)
  }
}

/** The screen's OOBE flow, registered by [RaiseToTalkViewModel.createSharedResources]. */
fun PreferenceContext.oobeFlowOrThrow(): RaiseToTalkOobeFlowImpl =
  sharedResources[RaiseToTalkOobeFlowImpl::class] as? RaiseToTalkOobeFlowImpl
    ?: error(
      "Missing required shared resource: ${RaiseToTalkOobeFlowImpl::class.simpleName}. Was it registered in createSharedResources()?"
    )
