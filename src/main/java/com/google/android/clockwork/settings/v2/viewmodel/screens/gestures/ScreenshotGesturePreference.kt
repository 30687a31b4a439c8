/*
 * Builds a switch preference tied to the global "screenshot_enabled" setting, which is stored as
 * an int and read as a boolean. The companion factory sets the key, the starting UI state and a
 * caption, and binds the setting. It then starts a coroutine that copies each observed setting
 * value into the adapter's UI state, while onCheckChanged writes user toggles straight to the
 * setting.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter.Factory
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettingsResources
import com.google.android.clockwork.settings.v2.viewmodel.common.settings
import kotlinx.coroutines.launch

/**
 * Master switch to enable taking screenshots with a gesture.
 */
class ScreenshotGesturePreference : SwitchButtonPreference() {

  /**
   * Assigned only inside create, so calling onCheckChanged on an instance not built by the factory
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var screenshotEnabledSetting: IntBackedBooleanSetting

  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState
  override lateinit var captionFactory: Factory

  override fun onCheckChanged(checked: Boolean) {
    // Only the setting is written here; the switch's shown state is updated solely by the observer
    // launched in create.
    screenshotEnabledSetting.value = checked
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference =
      ScreenshotGesturePreference().apply {
        key = PrefKeys.SCREENSHOT_GESTURE.key
        // The starting checked state comes from a resource, not from the stored setting, so the
        // switch shows that default until the observer emits a value.
        initialState =
          SwitchButtonUiState(
            // Framework boolean resource holding the default screenshot gesture state.
            isChecked = context.application.getSettingsResources().getBoolean(17891779),
            title = StringResourceProvider.FromResource(R.string.pref_screenshot, emptyList()),
          )
        captionFactory =
          CaptionItemAdapter.createFactory(
            StringResourceProvider.FromResource(R.string.pref_screenshotDescription, emptyList())
          )

        screenshotEnabledSetting =
          context.application.contentResolver.settings.global.intBackedBoolean("screenshot_enabled", true)
        // Collection lasts as long as context.coroutineScope.
        context.coroutineScope.launch {
          screenshotEnabledSetting.observe().collect { value ->
            adapter.emitUiState { copy(isChecked = value) }
          }
        }
      }
  }
}
