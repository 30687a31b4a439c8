/*
 * Provides a settings switch for a boolean Google global setting about reducing false touches,
 * whose checked and enabled states also depend on a non-glanceable lockout display status. The
 * companion factory fills every lateinit field, then launches a coroutine in the context's scope
 * that combines the stored setting with the display-status flow. Each combined value is pushed to
 * the switch adapter and its caption adapter. Toggling the switch only writes the setting; the
 * displayed state comes from the collector.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures

import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter.Factory
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import com.google.android.wearable.pixel.settings.v2.viewmodel.common.NonGlanceableLockout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * A switch button that determines if false touches should be reduced.
 *
 * <p>This preference reflects the Google setting `REDUCE_FALSE_TOUCH_IN_NON_GLANCEABLE`.
 */
class ReduceFalseTouchPreference() :
  SwitchButtonPreference() {
  /**
   * These lateinit fields are assigned only in create, so reading them on an instance built any
   * other way throws UninitializedPropertyAccessException.
   */
  override lateinit var initialState: SwitchButtonUiState
  override lateinit var key: String
  override lateinit var captionFactory: Factory

  private lateinit var nonGlanceableLockout: NonGlanceableLockout
  private lateinit var scope: CoroutineScope
  private lateinit var setting: PixelWatchBooleanSetting
  private lateinit var defaultCaption: StringResourceProvider.FromResource

  /**
   * Only persists the user's choice; the checked state shown is not set here but recomputed by the
   * combine collector.
   */
  override fun onCheckChanged(checked: Boolean): Unit = setting.put(checked)

  /** Creates the preference. */
  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val application = context.application
      val scope = context.coroutineScope
      return ReduceFalseTouchPreference()
          .apply {
            this.scope = scope
            key = PixelWatchPrefKeys.REDUCE_FALSE_TOUCH.key
            nonGlanceableLockout = NonGlanceableLockout(application)
            // Reads and writes through the application's content resolver.
            setting =
                PixelWatchBooleanSetting(
                    application.contentResolver,
                    PixelWatchGlobalSettings.Google.REDUCE_FALSE_TOUCH_IN_NON_GLANCEABLE,
                    true)
            initialState =
                SwitchButtonUiState(
                    title =
                        StringResourceProvider.fromResource(R.string.pref_buttons_reduceFalseTouch))
            defaultCaption =
                StringResourceProvider.fromResource(R.string.pref_buttons_reduceFalseTouch_description)
            captionFactory = CaptionItemAdapter.createFactory(defaultCaption)
            // The launched collection lives as long as the context's coroutine scope, and combine
            // produces nothing until both the setting and the status flow have emitted at least
            // once.
            scope.launch {
              combine(
                      setting.observe(),
                      nonGlanceableLockout.createSmartInputDisplayStatusFlow(
                          this@apply.scope)) { enabled, status ->
                        val switchIsOn =
                            status == NonGlanceableLockout.DisplayStatus.ENABLED &&
                                enabled
                        // Example: setting stored true but status not ENABLED gives isChecked
                        // false. The stored value is left unchanged, and isEnabled follows the
                        // status's own enabled flag.
                        adapter.emitUiState {
                          copy(
                              isEnabled = status.enabled,
                              isChecked = switchIsOn,
                          )
                        }
                        // Falls back to the default caption when the status has none
                        adapter.captionAdapter?.emitUiState {
                          // The safe call skips this update when no caption adapter exists. When
                          // it does run, the caption is always made visible.
                          it.copy(
                              isVisible = true,
                              label = status.caption ?: this@apply.defaultCaption,
                          )
                        }
                      }
                  .collect()
            }
          }
    }
  }
}
