/*
 * Defines the radio-button option for the watch vibration type whose selection value is the
 * constant 0. The companion factory creates an instance and sets its key, digits label and digit
 * caption. It stores the caller's onSelect callback unchanged, so what selecting the option does
 * depends on the caller. It reads and writes no setting itself.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch

import android.app.Application
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter.RadioButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory
import kotlinx.coroutines.CoroutineScope

class VibrationWatchTypeDigitPreference : RadioButtonPreference() {
    /**
     * The getter returns 0 on every read, so this option always reports the same selection value.
     */
    override val selectionValue: Int
        get() = 0

    override lateinit var key: String
    /**
     * Lateinit and assigned only by the factory, so an instance built without create has no
     * callback.
     */
    override lateinit var onSelect: () -> Unit
    override lateinit var initialState: RadioButtonUiState
    override lateinit var captionFactory: CaptionItemAdapter.Factory

    companion object : RadioButtonFactory {
        override fun create(
            application: Application,
            scope: CoroutineScope,
            id: Int,
            onSelect: () -> Unit,
        ): RadioButtonPreference =
            VibrationWatchTypeDigitPreference().apply {
                // Inside apply, the parameter onSelect shadows the property. Without "this.", the
                // line would try to assign to a read-only parameter and fail to compile.
                this.onSelect = onSelect
                key = PrefKeys.VIBRATION_WATCH_TYPE_DIGIT.key
                // Both the label and the caption use resource strings with an empty argument list,
                // so they take no format arguments.
                initialState = RadioButtonUiState(
                    label = StringResourceProvider.FromResource(
                        R.string.a11y_vibration_type_digits,
                        emptyList(),
                    ),
                )
                captionFactory = CaptionItemAdapter.createFactory(
                    StringResourceProvider.FromResource(
                        R.string.a11y_vibration_watch_digit_description,
                        emptyList(),
                    ),
                )
            }
    }
}
