package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Adapter for [com.google.android.clockwork.settings.v2.ui.components.items.ProgressDialog].
 *
 * @param dialogItemName A string that represents the [itemName] which is used to identify this
 *   [DialogAdapter] in the global dialog map managed by [DialogViewModel].
 */
class ProgressDialogAdapter(dialogItemName: String) : DialogAdapter(dialogItemName) {

    /**
     * Represents the possible statuses or phases for the overall task being monitored
     * by the `ProgressDialog`. These statuses are used to provide more context to the user
     * about what stage the progress represents. For example, a task might go through stages
     * like "In Progress," then "Completed," or potentially "Failed." The specific
     * text displayed can be derived from the `taskTitleText` provided in [ProgressDialogUiState].
     */
    enum class TaskStatus {
        /**
         * Declaration order fixes each constant's ordinal, so reordering changes ordinal values
         * and compareTo results for any code that depends on them. The status is stored apart from
         * progress in ProgressDialogUiState, so any status can pair with a null or non-null
         * progress.
         */
        IN_PROGRESS,
        COMPLETED,
        FAILED
    }

    /**
     *  Represents the UI state for the ProgressDialog. This includes the overall status
     * of the task being performed, the current progress value used for a progress indicator,
     * and optional title and message details.
     *
     * @param taskStatus The current [TaskStatus] of the operation.
     * @param progress The current progress value. If null, an indeterminate indicator may be shown.
     * @param taskTitleText The text to display in the dialog corresponding to the [TaskStatus].
     * @param taskMessageText Some additional description that can be shown below the [taskTitleText].
     */
    data class ProgressDialogUiState(
        val taskStatus: TaskStatus,
        val progress: Float?,
        val taskTitleText: StringResourceProvider,
        val taskMessageText: StringResourceProvider
    )

    /**
     * Represents the initial state of the progress dialog that appears immediately when a task starts.
     */
    lateinit var initialValue: ProgressDialogUiState

    /**
     * A mutable version of [uiStateFlow]. Any changes to [uiStateFlow] are made through changes in
     * this [MutableStateFlow].
     */
    lateinit var _uiState: MutableStateFlow<ProgressDialogUiState>

    /**
     * The public read-only version of the UI state.
     */
    lateinit var uiStateFlow: StateFlow<ProgressDialogUiState>

    /** Replaces the UI state with [transform] applied to the current one. */
    fun updateUiState(transform: ProgressDialogUiState.() -> ProgressDialogUiState) {
        _uiState.value = _uiState.value.transform()
    }
}
