/*
 * Shows a switch for the touch-and-hold-to-edit-watch-face gesture and keeps it in sync with a
 * global integer-backed boolean setting that defaults to true. The factory opens the setting and
 * launches a coroutine that copies each value the setting's flow emits into the adapter's
 * isChecked state. Toggling the switch only writes the setting, so the displayed state follows
 * what is stored. Turning the switch off is tied to a confirmation dialog titled as a turn-off
 * alert.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings

import kotlinx.coroutines.launch

class TouchAndHoldToEditWatchfacePreference : SwitchButtonPreference() {
    override val key = PrefKeys.TOUCH_AND_HOLD_WF.key
    override val initialState = SwitchButtonItemAdapter.SwitchButtonUiState(
        title = StringResourceProvider.FromResource(
            R.string.pref_touchAndHoldWatchFace
        )
    )

    override val captionFactory = CaptionItemAdapter.createFactory(
        StringResourceProvider.FromResource(R.string.pref_touchAndHoldWatchFace_description)
    )

    /**
     * The string passed first identifies this dialog, and it matches the PrefKeys entry name used
     * for the key.
     */
    override val onUncheckConfirmationDialogUiAdapter = ConfirmationDialogAdapter(
        "TOUCH_AND_HOLD_WF",
        StringResourceProvider.FromResource(R.string.app_alert_title_turn_off),
        StringResourceProvider.FromResource(
            R.string.disable_touch_and_hold_watchface
        )
    )

    /**
     * Assigned only inside create, so an instance built any other way throws on the first
     * onCheckChanged call.
     */
    private lateinit var setting: IntBackedBooleanSetting

    /**
     * Nothing here touches the UI state; the new value reaches the switch when the collector
     * started in create sees the setting change.
     */
    override fun onCheckChanged(checked: Boolean) {
        setting.value = checked
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val coroutineScope = context.coroutineScope
            val contentResolver = context.application.contentResolver
            return TouchAndHoldToEditWatchfacePreference().apply {
                // The global key stores an int; when the key is absent the setting reads as true,
                // so the gesture counts as enabled.
                setting = contentResolver.getSettings().global.intBackedBoolean(
                    key = "gesture_touch_and_hold_watchface_enabled",
                    defaultValue = true
                )
                // The collection runs as long as the context's coroutine scope, and because it is
                // launched inside apply, adapter refers to this new preference.
                coroutineScope.launch {
                    setting.observe().collect { checked ->
                        adapter.emitUiState {
                            // The copy keeps the title and every other field and changes only
                            // isChecked.
                            it.copy(isChecked = checked)
                        }
                    }
                }
            }
        }
    }
}
