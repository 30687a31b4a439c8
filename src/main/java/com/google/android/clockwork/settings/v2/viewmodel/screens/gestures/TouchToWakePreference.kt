/*
 * Builds a touch-to-wake switch item whose enabled and checked state follow bedtime mode, theater
 * mode and the ambient config. The companion factory reads both mode providers and the shared
 * ambient config, sets the key and a starting summary, then subscribes to three flows in the
 * context's coroutine scope. Each callback from those flows recomputes the switch state and pushes
 * it through the adapter. Toggling the switch writes back to the ambient config, whose update flow
 * then drives the next callback.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.AmbientConfig
import com.google.android.clockwork.settings.DefaultAmbientConfig
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.directExecutor
import com.google.android.clockwork.settings.v2.viewmodel.flows.isActiveFlow
import com.google.android.clockwork.settings.v2.viewmodel.flows.isUpdatedFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback

/**
 * Requirements:
 * - Disabled and unchecked if bedtime mode or theater mode is on.
 * - Enabled if bedtime/theater is not on; checked only if touch-to-wake is enabled.
 */
class TouchToWakePreference : SwitchButtonPreference() {
  /**
   * Assigned by the factory before use; onCheckChanged would throw if it were still unassigned.
   */
  private lateinit var ambientConfig: AmbientConfig
  override lateinit var initialState: SwitchButtonUiState
  override lateinit var key: String

  override fun onCheckChanged(checked: Boolean) {
    // Only writes the config; the displayed checked state is refreshed by the flow callback in
    // create, not here.
    ambientConfig.setTouchToWake(checked)
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      /* ktlint-disable indent */
      val scope = context.coroutineScope
      val bedtimeMode = ModeProvider.getBedtimeMode(context.application)
      val theaterMode = ModeProvider.getTheaterMode(context.application)
      val ambientConfig = context.application.applicationContext.let {
        DefaultAmbientConfig.INSTANCE.get(it) as AmbientConfig
      }

      return TouchToWakePreference().apply {
        this.ambientConfig = ambientConfig
        key = PrefKeys.TOUCH_TO_WAKE.key
        initialState = SwitchButtonUiState(
          summary = StringResourceProvider.FromResource(
            R.string.pref_touchToWakeAlt
          )
        )
        // The callback receives one value per flow, and a null mode value counts as off, because
        // only an explicit true disables the switch.
        scope.collectFlowsToCallback(
          bedtimeMode.isActiveFlow(directExecutor),
          theaterMode.isActiveFlow(directExecutor),
          ambientConfig.isUpdatedFlow()
        ) { bedtime, theatermode, config ->
          val isEnabled = !(bedtime == true || theatermode == true)
          // A switch disabled by either mode is shown unchecked, e.g. touch-to-wake on with
          // theater on gives checked=false, enabled=false, while the stored setting stays on.
          val isChecked = config!!.isTouchToWake() && isEnabled
          // Bedtime is tested first, so with both modes on the summary names bedtime; with neither
          // on it becomes null, replacing the initial summary.
          val summaryStringRes = when {
            bedtime == true -> StringResourceProvider.FromResource(
              R.string.pref_bedtimeModeOnSummary
            )
            theatermode == true -> StringResourceProvider.FromResource(
              R.string.pref_theaterModeOnSummary
            )
            else -> null
          }

          // Copies the current state so only these three fields change.
          adapter.emitUiState {
            it.copy(
              isChecked = isChecked,
              isEnabled = isEnabled,
              summary = summaryStringRes
            )
          }
        }
      }
      /* ktlint-enable indent */
    }
  }
}
