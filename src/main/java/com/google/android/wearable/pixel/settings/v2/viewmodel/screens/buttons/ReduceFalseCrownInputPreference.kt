/*
 * Builds a switch for a boolean global setting whose shown state also depends on a display status
 * from NonGlanceableLockout. The factory fills the lateinit fields and then launches a coroutine
 * that combines the setting's flow with the display-status flow. Each time either flow emits, it
 * recomputes the switch's checked and enabled flags and the caption text. Toggling writes only to
 * the setting through onCheckChanged, and the combined collector then shows the result.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.buttons

import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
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
 * Toggles reducing false crown input in non-glanceable moments. The switch is only shown as
 * checked while the smart input display status is enabled, and the caption follows that status.
 */
internal class ReduceFalseCrownInputPreference : SwitchButtonPreference() {
    override lateinit var key: String
    override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
    override lateinit var captionFactory: CaptionItemAdapter.Factory

    lateinit var scope: CoroutineScope
    lateinit var setting: PixelWatchBooleanSetting
    lateinit var nonGlanceableLockout: NonGlanceableLockout
    /**
     * Kept as a field because it is both the caption the factory starts with and the fallback
     * whenever displayStatus.caption is null.
     */
    lateinit var defaultCaption: StringResourceProvider.FromResource

    override fun onCheckChanged(isChecked: Boolean) {
        // Even when the status is not ENABLED, the value is stored, but the switch stays unchecked
        // until the status becomes ENABLED.
        setting.put(isChecked)
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val app = context.application
            val scope: CoroutineScope = context.coroutineScope
            val pref =
                ReduceFalseCrownInputPreference().apply {
                    // This is the same scope as the local scope used for launch below, and it is
                    // later passed to createSmartInputDisplayStatusFlow.
                    this.scope = context.coroutineScope
                    key = PixelWatchPrefKeys.REDUCE_FALSE_CROWN_INPUT.key
                    nonGlanceableLockout = NonGlanceableLockout(app)

                    setting =
                        PixelWatchBooleanSetting(
                            app.contentResolver,
                            PixelWatchGlobalSettings.Google.REDUCE_FALSE_CROWN_IN_NON_GLANCEABLE,
                            true,
                        )

                    initialState =
                        SwitchButtonItemAdapter.SwitchButtonUiState(
                            title =
                            StringResourceProvider.FromResource(
                                R.string.pref_buttons_reduceFalseCrownInput
                            )
                        )
                    defaultCaption =
                        StringResourceProvider.FromResource(
                            R.string.pref_buttons_reduceFalseCrownInput_description
                        )
                    captionFactory = CaptionItemAdapter.createFactory(defaultCaption)
                }

            scope.launch {
                // The status flow is created inside the coroutine, so it is built only after
                // create has already returned the preference.
                val displayStatusFlow =
                    pref.nonGlanceableLockout.createSmartInputDisplayStatusFlow(pref.scope)
                // combine waits until both flows have emitted once, then runs again on every later
                // emission of either flow, using the latest value of each.
                combine(
                    pref.setting.observe(),
                    displayStatusFlow
                ) { value, displayStatus ->
                    val isChecked = value && displayStatus == NonGlanceableLockout.DisplayStatus.ENABLED
                    // Enablement comes only from the status, so the item can be enabled but
                    // unchecked when the stored value is false.
                    val isItemEnabled = displayStatus.enabled

                    pref.adapter.emitUiState {
                        copy(isChecked = isChecked, isEnabled = isItemEnabled)
                    }
                    // The safe call skips the caption when the adapter has none; isVisible is set
                    // to true on every emission.
                    pref.adapter.captionAdapter?.emitUiState {
                        it.copy(isVisible = true, label = displayStatus.caption ?: pref.defaultCaption)
                    }
                }.collect()
            }

            return pref
        }
    }
}
