/*
 * Builds a settings switch that turns a secure integer-backed boolean on and off and keeps its
 * label and availability in step with two global flags. The companion factory creates the
 * preference, assigns every lateinit field, and then launches a coroutine that combines the three
 * settings' flows. Each combined emission pushes a new state into the switch adapter and, if
 * present, its caption adapter. The user's toggles go the other way, through onCheckChanged
 * straight into the secure setting.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.google.magiccue

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.settings
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MagicCueSwitchPreference : SwitchButtonPreference() {

    /**
     * These lateinit fields are only assigned inside create, so an instance built any other way
     * throws UninitializedPropertyAccessException on first access.
     */
    override lateinit var key: String
    override lateinit var initialState: SwitchButtonUiState
    override lateinit var captionFactory: CaptionItemAdapter.Factory
    private lateinit var enabledSetting: IntBackedBooleanSetting
    private lateinit var magicCueAvailable: PixelWatchBooleanSetting
    private lateinit var proactiveAssistanceSupported: PixelWatchBooleanSetting

    /**
     * Only the stored value is written here; the switch's checked state on screen comes from the
     * enabledSetting.observe() branch of the combine in create.
     */
    override fun onCheckChanged(checked: Boolean) {
        enabledSetting.value = checked
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val contentResolver = context.application.contentResolver
            val coroutineScope = context.coroutineScope
            return MagicCueSwitchPreference().apply {
                this.key = PixelWatchPrefKeys.PW_MAGIC_CUE_SWITCH.key
                // Reads and writes the secure key "magicCueSyncEnabled", which counts as false
                // when it is unset.
                enabledSetting =
                    contentResolver.settings.secure.intBackedBoolean(
                        "magicCueSyncEnabled",
                        false
                    )
                // Read-only here: it decides whether the switch can be toggled, and defaults to
                // false, so the switch starts disabled when the global value is missing.
                magicCueAvailable =
                    PixelWatchBooleanSetting(
                        contentResolver,
                        PixelWatchGlobalSettings.Google.MAGIC_CUE_AVAILABLE,
                        false
                    )
                // Only chooses between the two wordings for the title and caption; it has no
                // effect on checked or enabled state.
                proactiveAssistanceSupported =
                    PixelWatchBooleanSetting(
                        contentResolver,
                        PixelWatchGlobalSettings.Google.PROACTIVE_ASSISTANCE_SUPPORTED,
                        false
                    )
                // Shown until the combined flow first emits, which is why it uses the plain title
                // rather than the proactive assistance wording.
                initialState =
                    SwitchButtonUiState(
                        title = FromResource(R.string.pref_magicCue_title, emptyList())
                    )

                captionFactory =
                    CaptionItemAdapter.createFactory(
                        FromResource(R.string.pref_magicCue_caption, emptyList())
                    )

                // The work is tied to context.coroutineScope, so updates stop when that scope is
                // cancelled; combine emits nothing until all three flows have emitted at least
                // once.
                coroutineScope.launch {
                    // Title and caption switch to the proactive assistance wording when supported.
                    combine(
                        enabledSetting.observe(),
                        magicCueAvailable.observe(),
                        proactiveAssistanceSupported.observe()
                    ) {
                        enabled,
                        magicCueAvailable,
                        proactiveAssistanceSupported
                        ->
                        adapter.emitUiState {
                            it.copy(
                                isEnabled = magicCueAvailable,
                                isChecked = enabled,
                                title =
                                    FromResource(
                                        if (proactiveAssistanceSupported)
                                            R.string.pref_proactive_assistance_toggle
                                        else R.string.pref_magicCue_title,
                                        emptyList()
                                    ),
                            )
                        }
                        // When the caption adapter is null, the caption update is skipped while
                        // the switch update above still happens.
                        adapter.captionAdapter?.emitUiState {
                            it.copy(
                                label =
                                    FromResource(
                                        if (proactiveAssistanceSupported)
                                            R.string.pref_proactive_assistance_caption
                                        else R.string.pref_magicCue_caption,
                                        emptyList()
                                    )
                            )
                        }
                    }.collect()
                }
            }
        }
    }
}
