/*
 * Holds the UI state of a clickable settings item in a state flow and sends clicks to a click
 * behavior. Callers change the state only through emitUiState, which applies a transform lambda
 * and then the restriction override before publishing the result. Clicks are logged and handed to
 * buttonClickBehavior, and the kind of behavior also decides which dialog adapters the item
 * exposes. On non-user builds both paths run inside a named trace section.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.os.Build
import android.util.Log

import androidx.tracing.Trace

import com.google.android.clockwork.settings.v2.common.LogUtil
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.extension.transformOptionally
import com.google.android.clockwork.settings.v2.viewmodel.restriction.RestrictionInfo
import com.google.android.clockwork.settings.v2.viewmodel.util.Traceable
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * [ItemAdapter] for an item the user can click, emitting and holding [ButtonUiState] and
 * optionally providing a [CaptionItemAdapter].
 */
open class ButtonItemAdapter(
    final override val key: String,
    initialUiState: ButtonUiState,
    val buttonClickBehavior: ButtonClickBehavior,
    captionAdapterFactory: CaptionItemAdapter.Factory?,
    private val restrictionOverride: ((ButtonUiState) -> ButtonUiState)?,
) : ItemAdapter, Traceable {
    override val tracer: Tracer by Tracer.delegate()
    private val mutableUiState = MutableStateFlow(initialUiState)

    /**
     * The factory receives this object while it is still being constructed. Because tracer and
     * mutableUiState are declared above, both are already initialised when the factory runs.
     */
    final override val captionAdapter = captionAdapterFactory?.create(this)

    /** Emits a new instance of [ButtonUiState] by invoking the given [transform] lambda
     * using the existing instance, then applying [restrictionOverride]. The state is only
     * updated when the result differs from the existing instance. */
    fun emitUiState(transform: ButtonUiState.(ButtonUiState) -> ButtonUiState) {
        val tag = tracer.tag
        // The section name joins the tracer tag and the item key. For example, tag "Foo" and key
        // "wifi" give the trace name "Foo.emitUiState.wifi".
        val sectionName = "emitUiState.$key"
        // Tracing is only done on non-user builds.
        if (Build.TYPE != "user") {
            if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
                LogUtil.d("SettingsTracer", "$tag.$sectionName")
            }
            // Each beginSection is paired with the endSection in the finally block, so a transform
            // that throws does not leave the section open.
            Trace.beginSection("$tag.$sectionName")
            try {
                val oldState = mutableUiState.value
                // The lambda gets the old state both as its receiver and as its argument, so it
                // can call copy(...) directly or refer to the parameter.
                val newState = transform(oldState, oldState).transformOptionally(restrictionOverride)
                // Data class equality compares every field. A transform that sets isEnabled to its
                // current value therefore yields an equal state, and nothing new is emitted.
                if (newState != oldState) {
                    mutableUiState.value = newState
                }
            } finally {
                Trace.endSection()
            }
            // Returning here stops the untraced path below from running the transform a second
            // time.
            return
        }
        val oldState = mutableUiState.value
        val newState = transform(oldState, oldState).transformOptionally(restrictionOverride)
        if (newState != oldState) {
            mutableUiState.value = newState
        }
    }

    /**
     * The flow is exposed with its read-only type, so collectors cannot write state without going
     * through emitUiState.
     */
    final override val uiState: StateFlow<ButtonUiState>
        get() = mutableUiState

    /**
     * The list is rebuilt from the behavior's kind on every read. PerformAction with null
     * adapters, and any kind not listed, give an empty list.
     */
    final override val dialogAdapters: List<Any>
        get() = when (buttonClickBehavior) {
            is ButtonClickBehavior.ShowConfirmationDialog -> listOf(buttonClickBehavior.adapter)
            is ButtonClickBehavior.ShowSelectionDialog -> listOf(buttonClickBehavior.adapter)
            is ButtonClickBehavior.ShowProgressDialog -> listOf(buttonClickBehavior.adapter)
            is ButtonClickBehavior.ShowOpenOnPhoneDialog -> listOf(buttonClickBehavior.adapter)
            is ButtonClickBehavior.ShowDatePickerDialog -> listOf(buttonClickBehavior.adapter)
            is ButtonClickBehavior.ShowTimePickerDialog -> listOf(buttonClickBehavior.adapter)
            is ButtonClickBehavior.ShowWeightPickerDialog -> listOf(buttonClickBehavior.adapter)
            is ButtonClickBehavior.ShowHeightPickerDialog -> listOf(buttonClickBehavior.adapter)
            is ButtonClickBehavior.ShowNumberPickerDialog -> listOf(buttonClickBehavior.adapter)
            is ButtonClickBehavior.PerformAction -> buttonClickBehavior.adapters ?: listOf()
            is ButtonClickBehavior.ShowNumberPadDialog -> listOf(buttonClickBehavior.adapter)
            else -> listOf()
        }

    /**
     * Handles a click on the item by logging the interaction and performing the action of
     * [buttonClickBehavior].
     */
    open fun onClick() {
        val tag = tracer.tag
        // The interaction is logged before the build-type check, so it is recorded on every build
        // type.
        LogUtil.logInteraction(key)
        // Tracing is only done on non-user builds.
        if (Build.TYPE != "user") {
            if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
                LogUtil.d("SettingsTracer", "$tag.onClick")
            }
            Trace.beginSection("$tag.onClick")
            try {
                // Because endSection sits in finally, trace sections stay balanced even if the
                // click action throws.
                buttonClickBehavior.performClickAction()
            } finally {
                Trace.endSection()
            }
            return
        }
        // On user builds the action runs with no trace section and no debug logging.
        buttonClickBehavior.performClickAction()
    }

    /**
     * A data class that represent the [ItemAdapter.uiState] for a typical item that the user
     * can click.
     */
    data class ButtonUiState(
        val isLoaded: Boolean = true,
        override val isVisible: Boolean = true,
        val restrictedBy: RestrictionInfo? = null,
        val isEnabled: Boolean = true,
        val icon: IconProvider? = null,
        val title: StringResourceProvider = StringResourceProvider.FromString(""),
        val summary: StringResourceProvider? = null,
        val secondaryLabelContentDescription: StringResourceProvider? = null,
    ) : ItemAdapter.ItemUiState
}
