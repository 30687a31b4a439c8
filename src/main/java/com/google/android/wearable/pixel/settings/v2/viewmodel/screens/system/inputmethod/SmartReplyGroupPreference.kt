/*
 * Builds the settings entry for the global integer setting "smart_replies_enabled": a button that
 * opens a dialog of radio options. create reads the setting once, binds a
 * RadioButtonSelectionGroup to it, and hands the same group and setting to Button. Choosing an
 * option writes its integer to the setting. Button collects setting changes and shows the matching
 * option label as its summary. The options, and the integer each one stores, come from the Entry
 * enum.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.system.inputmethod

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.RadioButtonSelectionGroupFactory
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonSelectionGroup
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.settings
import kotlinx.coroutines.flow.StateFlow
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This [PreferenceFactory] builds a top level settings entry for SmartReply settings.
 */
class SmartReplyGroupPreference : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
        // The same IntSetting instance goes to both the group and the button, so a value written
        // from the dialog is the one the button observes.
        val setting = context.application.contentResolver.settings.global.int_(0, "smart_replies_enabled")
        val group = GroupFactory(context.application, context.coroutineScope, setting).getRadioGroup()
        return Button(group, setting, context.coroutineScope)
    }

    /**
     * Builds only the group, on a fresh IntSetting for the same key, so tests can inspect the
     * radio options without creating a Button.
     */
    @VisibleForTesting
    fun createGroupFunctionForTesting(
        application: Application,
        scope: CoroutineScope
    ): GroupFactory {
        return GroupFactory(application, scope,
            application.contentResolver.settings.global.int_(0, "smart_replies_enabled"))
    }

    class GroupFactory(
        val application: Application,
        val scope: CoroutineScope,
        val setting: IntSetting
    ) : RadioButtonSelectionGroupFactory() {

        fun getRadioGroup(): RadioButtonSelectionGroup {
            // The flow starts from the value read at this moment, so the dialog marks the stored
            // option as selected when it first opens.
            val stateFlow = setting.asStateFlow(scope, setting.value)
            val onSelectFn: (value: Int) -> Unit = {
                setting.value = it
            }

            // The group is typed with Any?, so the flow is cast up and each selected value is cast
            // back to Int. This relies on every option carrying an Int selectionValue, which Entry
            // provides; picking BASIC passes 1, and the setting becomes 1.
            @Suppress("UNCHECKED_CAST")
            return RadioButtonSelectionGroup(
                application = application,
                coroutineScope = scope,
                selectionValueState = stateFlow as StateFlow<Any?>,
                optionSelectedCallback = { onSelectFn(it as Int) },
                options = Entry.entries
            )
        }
    }

    class Button(
        val selectionGroup: RadioButtonSelectionGroup,
        setting: IntSetting,
        scope: CoroutineScope
    ) : ButtonPreference() {
        /**
         * The radio option keys are built from this key with a suffix added.
         */
        override val key: String = PixelWatchPrefKeys.PW_SMART_REPLY.key
        override val initialState: ButtonItemAdapter.ButtonUiState =
            ButtonItemAdapter.ButtonUiState(
                title = StringResourceProvider.FromResource(
                    R.string.pref_smartReply,
                    emptyList()
                )
            )
        override val clickBehavior: ButtonClickBehavior =
            ButtonClickBehavior.ShowSelectionDialog().apply {
                // The dialog reuses the button's title and shows the options of the shared
                // selection group.
                adapter = SelectionDialogAdapter(
                    "PW_SMART_REPLY",
                    StringResourceProvider.FromResource(
                        R.string.pref_smartReply,
                        emptyList()
                    ),
                    null,
                    selectionGroup
                )
            }

        init {
            // Keep the shown selection in sync with the stored setting
            scope.launch {
                // collect suspends for as long as scope is active and calls update with each value
                // the setting emits.
                setting.observe().collect(::update)
            }
        }

        /**
         * Maps the stored integer to the label of its option through the group; for example, 2
         * gives the AI_GENERATED label.
         */
        fun update(value: Int) {
            // emitUiState copies the current button state and replaces only the summary, so the
            // title set in initialState is kept.
            adapter.emitUiState {
                it.copy(
                    summary = selectionGroup.getLabelFor(value)
                )
            }
        }
    }

    companion object {

        /** The choices stored in `smart_replies_enabled` (0 off, 1 basic, 2 generated replies). */
        enum class Entry(val value: Int, val labelRes: Int) : RadioButtonFactory {
            NONE(0, R.string.pref_smartReplyNone),
            BASIC(1, R.string.pref_smartReplyBasic),
            AI_GENERATED(2, R.string.pref_smartReplyAiGenerated);

            /**
             * The key is the button key plus "_" plus the lowercased enum name, for example
             * PW_SMART_REPLY.key + "_ai_generated". selectionValue is the stored integer, so the
             * group can match each option against the setting's value.
             */
            override fun create(
                application: Application,
                coroutineScope: CoroutineScope,
                index: Int,
                selectFunction: () -> Unit,
            ): RadioButtonPreference =
                RadioPreference(
                    PixelWatchPrefKeys.PW_SMART_REPLY.key + "_" + name.lowercase(),
                    RadioButtonItemAdapter.RadioButtonUiState(label = StringResourceProvider.FromResource(labelRes)),
                    selectFunction,
                    value,
                )

            /**
             * Carries the key, label, selection callback and integer value for one radio row in
             * the dialog.
             */
            class RadioPreference(
                override val key: String,
                override val initialState: RadioButtonItemAdapter.RadioButtonUiState,
                override val onSelect: () -> Unit,
                override val selectionValue: Int
            ) : RadioButtonPreference()
        }
    }
}
