/*
 * Builds a settings category holding one button that opens the raise-to-talk gesture tutorial, and
 * keeps that button's visibility and enabled state in step with runtime state. The companion
 * factory wires the coroutine scope, navigator, OOBE flow and a Gemini-enabled global setting into
 * a new instance, builds the button and the group's initial UI state, then starts one coroutine.
 * That coroutine hides the button while the OOBE is showing and shows it again once the OOBE is
 * dismissed. It then mirrors the setting into the button's enabled flag. Every lateinit field is
 * assigned only inside create, so instances must come from the factory.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk

import android.content.Intent
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Reading any lateinit field before create has assigned it throws
 * UninitializedPropertyAccessException.
 */
class EducationCategory : PreferenceGroup() {
    override lateinit var scope: CoroutineScope
    private lateinit var navigator: Navigator
    private lateinit var oobeFlow: RaiseToTalkOobeFlowImpl

    private lateinit var rttGeminiEnabledSetting: PixelWatchBooleanSetting

    override lateinit var key: String
    override lateinit var initialState: ItemGroupAdapter.GroupUiState
    private lateinit var button: Button

    /**
     * Plain holder whose key, initial state and click behavior are filled in by create.
     */
    class Button : ButtonPreference() {
        override lateinit var key: String
        override lateinit var initialState: ButtonItemAdapter.ButtonUiState
        override lateinit var clickBehavior: ButtonClickBehavior
    }

    companion object : PreferenceFactory {
        /**
         * Explicit intent naming both an action and a target package, so only that package's
         * handler can receive it; it is built once and reused for every click.
         */
        val RAISE_TO_TALK_EDUCATION_TUTORIAL_INTENT =
            Intent().apply {
                action =
                    "com.google.android.wearable.tutorial.standalone.action.SHOW_RAISE_TO_TALK_GESTURE_TUTORIAL"
                `package` = "com.google.android.wearable.sysui"
            }

        override fun create(context: PreferenceContext): ItemPreference {
            val application = context.application
            val scope = context.coroutineScope
            val navigator = context.navigator

            // The OOBE flow supplies the visibility signal that gates the button below.
            val oobeFlow = context.oobeFlowOrThrow()

            return EducationCategory().apply {
                this.scope = scope
                this.navigator = navigator
                this.oobeFlow = oobeFlow

                key = PixelWatchPrefKeys.RAISE_TO_TALK_EDUCATION_CATEGORY.key

                // Read through the application's content resolver; observing it drives the
                // button's enabled flag.
                rttGeminiEnabledSetting =
                    PixelWatchBooleanSetting(
                        application.contentResolver,
                        PixelWatchGlobalSettings.Google.RAISE_TO_TALK_GEMINI_ENABLED,
                        false,
                    )

                button =
                    Button().apply {
                        key = PixelWatchPrefKeys.RAISE_TO_TALK_EDUCATION_BUTTON.key

                        initialState =
                            ButtonItemAdapter.ButtonUiState(
                                title =
                                    StringResourceProvider.FromResource(
                                        R.string.pref_pixelwatch_gesturesRaiseToTalkEducation,
                                        emptyList(),
                                    ),
                                icon = IconProvider.FromResource(R.drawable.gs_mic_detect_auto_24dp),
                            )

                        clickBehavior =
                            ButtonClickBehavior.PerformAction {
                                // The click delegates to the navigator rather than starting the
                                // activity directly.
                                navigator.launchIntent(RAISE_TO_TALK_EDUCATION_TUTORIAL_INTENT)
                            }
                    }

                // The group holds only the button's adapter, so the category shows exactly one
                // item.
                initialState =
                    ItemGroupAdapter.GroupUiState(
                        categoryLabel =
                            StringResourceProvider.FromResource(
                                R.string.pref_pixelwatch_gesturesRaiseToTalkEducationTitle,
                                emptyList(),
                            ),
                        itemAdapters = listOf(button.adapter),
                    )

                // Runs in the injected scope, so visibility and enablement updates stop when that
                // scope is cancelled.
                scope.launch {
                    // Keep the button unavailable until the OOBE is dismissed.
                    if (oobeFlow.oobeVisible.value) {
                        // copy changes only isVisible and keeps title, icon and enabled state as
                        // they are.
                        button.adapter.emitUiState { it.copy(isVisible = false) }

                        // Suspends until the OOBE flow first reports false; until then the setting
                        // below is not observed, so the enabled flag is not updated.
                        oobeFlow.oobeVisible.first { !it }

                        button.adapter.emitUiState { it.copy(isVisible = true) }
                    }

                    // collect suspends for as long as the setting's flow keeps emitting, so any
                    // code placed after it in this coroutine runs only if that flow completes.
                    rttGeminiEnabledSetting
                        .observe()
                        .collect { isGeminiEnabled ->
                            button.adapter.emitUiState { it.copy(isEnabled = isGeminiEnabled) }
                        }
                }
            }
        }
    }
}
