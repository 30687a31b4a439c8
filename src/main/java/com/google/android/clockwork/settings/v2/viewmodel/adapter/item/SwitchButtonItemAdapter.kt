/*
 * Holds a switch's UI state in a state flow and routes flips through optional confirmation
 * dialogs. Callers update the state with emitUiState, which passes each result through
 * restrictionOverride before storing it. Flips arrive at onCheckedChange, which picks the dialog
 * for the new value and then calls onConfirmedCheckChange, either from the dialog's callback or at
 * once. key, uiState and onConfirmedCheckChange are lateinit and must be assigned before either
 * method runs. On non-user builds both methods wrap their work in a trace section named from the
 * tracer tag.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.os.Build
import android.util.Log

import androidx.tracing.Trace

import com.google.android.clockwork.settings.v2.common.LogUtil
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.extension.transformOptionally
import com.google.android.clockwork.settings.v2.viewmodel.restriction.RestrictionInfo
import com.google.android.clockwork.settings.v2.viewmodel.util.Traceable
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Switch button item adapter that connects UI and data source of a boolean value. Has optional
 * confirmation dialogs based on if check/uncheck.
 */
class SwitchButtonItemAdapter : ItemAdapter, Traceable {
    /**
     * Used in trace section names and for interaction logging, so it must be set before any update
     * or flip.
     */
    override lateinit var key: String
    override lateinit var uiState: MutableStateFlow<SwitchButtonUiState>
    /**
     * Given to transformOptionally after every transformation in emitUiState.
     */
    var restrictionOverride: ((SwitchButtonUiState) -> SwitchButtonUiState)? = null
    override val tracer by Tracer.delegate()

    /** Callback to run when a switch is flipped. Only will be run after confirmation. */
    lateinit var onConfirmedCheckChange: (Boolean) -> Unit

    /** UI adapter for a user confirmation dialog on check events. */
    var onCheckConfirmationDialogUiAdapter: ConfirmationDialogAdapter? = null

    /** UI adapter for a user confirmation dialog on uncheck events. */
    var onUncheckConfirmationDialogUiAdapter: ConfirmationDialogAdapter? = null

    override var captionAdapter: CaptionItemAdapter? = null

    /**
     * The defaults describe a loaded, visible, enabled, unchecked switch with an empty title and
     * no icon, summary or restriction.
     */
    data class SwitchButtonUiState(
        val isLoaded: Boolean = true,
        override val isVisible: Boolean = true,
        val restrictedBy: RestrictionInfo? = null,
        val isEnabled: Boolean = true,
        val isChecked: Boolean = false,
        val icon: IconProvider? = null,
        val title: StringResourceProvider = StringResourceProvider.FromString(""),
        val summary: StringResourceProvider? = null,
    ) : ItemAdapter.ItemUiState

    /** Emits a ui state, with the restriction override applied to it. */
    fun emitUiState(
        transformation: SwitchButtonItemAdapter.SwitchButtonUiState.(SwitchButtonItemAdapter.SwitchButtonUiState) ->
            SwitchButtonItemAdapter.SwitchButtonUiState
    ) {
        val tag = tracer.tag
        val name = "emitUiState.$key"
        // Tracing is skipped on user builds.
        if (Build.TYPE != "user") {
            if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
                LogUtil.d("SettingsTracer", "$tag.$name")
            }
            Trace.beginSection("$tag.$name")
            try {
                val oldState = uiState.value
                // The lambda receives the current state as both receiver and argument, so `{
                // copy(isChecked = true) }` and `{ it.copy(isChecked = true) }` give the same
                // result.
                val newState = transformation(oldState, oldState).transformOptionally(restrictionOverride)
                // The state is written only when it changed; StateFlow would also drop an equal
                // value, so collectors never see a repeat either way.
                if (newState != oldState) uiState.value = newState
            } finally {
                Trace.endSection()
            }
            return
        }
        // This is the same update as the traced branch, but without logging or a trace section.
        val oldState = uiState.value
        val newState = transformation(oldState, oldState).transformOptionally(restrictionOverride)
        if (newState != oldState) uiState.value = newState
    }

    /**
     * Rebuilt on each read, it holds zero to two adapters with the check dialog first, and it is
     * empty when neither dialog is set.
     */
    override val dialogAdapters: List<ConfirmationDialogAdapter>
        get() {
            return listOfNotNull(
                onCheckConfirmationDialogUiAdapter,
                onUncheckConfirmationDialogUiAdapter,
            )
        }

    fun onCheckedChange(isChecked: Boolean) {
        // The dialog is chosen by the new value: turning on uses the check dialog, and turning off
        // uses the uncheck dialog.
        val confirmationDialogUiAdapter =
            if (isChecked) onCheckConfirmationDialogUiAdapter
            else onUncheckConfirmationDialogUiAdapter

        val tag = tracer.tag
        // The interaction is logged on every flip, before any dialog and whether or not the flip
        // is later confirmed.
        LogUtil.logInteraction(key)
        // Tracing is skipped on user builds.
        if (Build.TYPE != "user") {
            if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
                LogUtil.d("SettingsTracer", "$tag.onCheckedChange")
            }
            Trace.beginSection("$tag.onCheckedChange")
            try {
                if (confirmationDialogUiAdapter != null) {
                    // The change is deferred to the dialog's callback, so it runs only if the
                    // dialog invokes that callback.
                    confirmationDialogUiAdapter.show({ this.onConfirmedCheckChange(isChecked) }, null)
                } else {
                    onConfirmedCheckChange(isChecked)
                }
            } finally {
                Trace.endSection()
            }
            return
        }
        // This is an untraced copy of the same dispatch for user builds.
        if (confirmationDialogUiAdapter != null) {
            confirmationDialogUiAdapter.show({ this.onConfirmedCheckChange(isChecked) }, null)
            return
        }
        onConfirmedCheckChange(isChecked)
    }
}
