package com.google.android.clockwork.settings.v2.viewmodel.screens.main

import android.os.Build
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Base viewmodel that listens to settings to determine which UI should be displayed. The setup
 * wizard state can also determine if a ui transition needs to take place.
 */
abstract class BaseMainViewModel(override val viewModelContext: ViewModelContext) :
    PreferenceListScreenViewModel() {

  enum class UiMode {
    /** Display the standard UI. */
    STANDARD,

    /** Display the retail mode UI. */
    RETAIL,

    /** Display the before pairing UI. */
    BEFORE_PAIRING
  }

  private val setupWizardCompletedSetting: IntBackedBooleanSetting =
    viewModelContext.application
      .settingsOf()
      .system
      .intBackedBoolean("setup_wizard_has_run", false)

  private val deviceDemoModeSetting: IntBackedBooleanSetting =
    viewModelContext.application
      .settingsOf()
      .global
      .intBackedBoolean("device_demo_mode", false)

  /** The current UI being displayed that should live collect to the current settings. */
  protected val uiMode: UiMode =
    calculateUiMode(setupWizardCompletedSetting.value, deviceDemoModeSetting.value)

  override val screenTitle = FromResource(R.string.settings, emptyList())

  /**
   * Built once from the uiMode fixed at construction; a later mode change does not update this
   * list, so the screen is rebuilt by navigating to MAIN instead.
   */
  override val preferenceFactories: List<PreferenceFactory> = getPreferenceFactories(uiMode)

  abstract fun getPreferenceFactories(uiMode: UiMode): List<PreferenceFactory>

  init {
    Log.i("BaseMainViewModel", "Initializing using $uiMode")

    viewModelScope.launch {
      // Compares every combined value against the construction-time uiMode, so the screen is only
      // rebuilt when the settings give a different mode.
      combine(
          setupWizardCompletedSetting.observe(),
          deviceDemoModeSetting.observe(),
        ) { setupWizardCompleted, deviceDemoMode ->
          calculateUiMode(setupWizardCompleted, deviceDemoMode)
        }
        .collect { mode ->
          // restart the main screen if viewModel if the UI mode changed.
          if (mode != uiMode) {
            viewModelContext.navigator.navigate("MAIN")
          }
        }
    }
  }

  fun calculateUiMode(setupWizardCompleted: Boolean, deviceDemoMode: Boolean): UiMode {
    // Demo mode counts as retail only on "user" builds; on other build types it is ignored.
    val isRetail = deviceDemoMode && Build.TYPE == "user"
    return when {
      // Retail wins even when setup has completed: setup done plus demo mode on a user build gives
      // RETAIL, and setup not done without retail gives BEFORE_PAIRING.
      setupWizardCompleted && !isRetail -> UiMode.STANDARD
      isRetail -> UiMode.RETAIL
      else -> UiMode.BEFORE_PAIRING
    }
  }

  companion object
}
