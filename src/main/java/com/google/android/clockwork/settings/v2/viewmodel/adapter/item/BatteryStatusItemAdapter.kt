/*
 * Exposes the battery status settings item as a flow of UI state that callers change only through
 * emitUiState. The item is keyed by the battery status preference key and has no caption or
 * dialogs.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.restriction.RestrictionInfo
import com.google.android.clockwork.settings.v2.viewmodel.util.Traceable
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BatteryStatusItemAdapter : ItemAdapter, Traceable {
    override val tracer by Tracer.delegate()

    override val key = PrefKeys.BATTERY_STATUS_PREFERENCE.key
    override val captionAdapter: CaptionItemAdapter? = null
    override val dialogAdapters = emptyList<DialogAdapter>()

    data class BatteryStatusUiState(
        val isLoaded: Boolean = true,
        override val isVisible: Boolean = true,
        val restrictedBy: RestrictionInfo? = null,
        val batteryLevel: Int = 0
    ): ItemAdapter.ItemUiState

    /**
     * Starts at the defaults (loaded, visible, unrestricted, battery level 0); the battery status
     * preference updates it through emitUiState.
     */
    override val uiState: StateFlow<BatteryStatusUiState> = MutableStateFlow(BatteryStatusUiState())

    /**
     * Applies transform to the current state and publishes the result; for example, {
     * copy(batteryLevel = 80) } changes only the level. The cast holds because uiState is built as
     * a MutableStateFlow. A result equal to the current state does not notify collectors.
     */
    fun emitUiState(transform: BatteryStatusUiState.() -> BatteryStatusUiState) {
        (uiState as MutableStateFlow).value = uiState.value.transform()
    }
}
