/*
 * Defines what a settings button does when clicked. Each variant's performClickAction either
 * navigates, runs a callback, or opens a dialog by setting its adapter's visibility state; picker
 * variants first seed the adapter's UI state and bind confirm and dismiss callbacks. Most variants
 * take their collaborators as lateinit properties assigned after construction, so those must be
 * set before the first click or Kotlin throws UninitializedPropertyAccessException. The picker
 * variants fetch their initial value at click time, so the dialog opens on current data rather
 * than data from setup. In the pickers, visibility is set last, after the state and callbacks are
 * in place.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import kotlinx.coroutines.CoroutineScope
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DatePickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.HeightPickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.NumberPickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.OpenOnPhoneDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ProgressDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SettingsNumberPadDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.TimePickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.WeightPickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.Height
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.Weight
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

sealed class ButtonClickBehavior {
    /** Performs the click action for this behavior. */
    abstract fun performClickAction()

    class Navigate(
        private val navigator: Navigator,
        private val destination: String,
        private val arguments: Map<String, Any>?,
    ) : ButtonClickBehavior() {
        override fun performClickAction() {
            // The arguments map may be null and is handed to the navigator unchanged.
            navigator.navigate(destination, arguments)
        }
    }

    /**
     * A click on a button with this behavior has no effect.
     */
    data object None : ButtonClickBehavior() {
        override fun performClickAction() {}
    }

    class ShowNumberPickerDialog : ButtonClickBehavior() {
        lateinit var adapter: NumberPickerDialogAdapter
        lateinit var onConfirm: (value: NumberPickerDialogAdapter.IndexType) -> Unit

        override fun performClickAction() {
            // Wrapping onConfirm in a lambda defers the property read until the dialog confirms. A
            // later reassignment of onConfirm therefore still reaches an open dialog, and an unset
            // onConfirm fails only at confirm time, not on click.
            val confirm: (NumberPickerDialogAdapter.IndexType) -> Unit = { onConfirm(it) }
            // Only open the dialog (and bind the confirm action) if it isn't already showing.
            if (!adapter._isVisibleState.value) {
                adapter._isVisibleState.value = true
                adapter.onConfirmAction = confirm
            }
        }
    }

    class ShowTimePickerDialog : ButtonClickBehavior() {
        lateinit var adapter: TimePickerDialogAdapter
        lateinit var getInitialTime: () -> LocalTime
        lateinit var onConfirm: (time: LocalTime) -> Unit
        lateinit var onDismiss: () -> Unit

        override fun performClickAction() {
            val time = getInitialTime()
            // This replaces the whole UiState with one holding only initialTime, unlike the height
            // and weight variants, which copy the existing state.
            adapter._uiState.value = TimePickerDialogAdapter.UiState(initialTime = time)
            adapter.onConfirmAction = onConfirm
            adapter.onDismissAction = onDismiss
            // Visibility is set after the state and callbacks, so anything reacting to it finds
            // the initial time and actions already bound.
            adapter._isVisibleState.value = true
        }
    }

    class ShowDatePickerDialog : ButtonClickBehavior() {
        lateinit var adapter: DatePickerDialogAdapter
        lateinit var getInitialDate: () -> LocalDate
        lateinit var onConfirm: (date: LocalDate) -> Unit
        lateinit var onDismiss: () -> Unit

        override fun performClickAction() {
            val date = getInitialDate()
            // Like the time picker, this builds a fresh UiState rather than copying the current
            // one.
            adapter._uiState.value = DatePickerDialogAdapter.UiState(initialDate = date)
            adapter.onConfirmAction = onConfirm
            adapter.onDismissAction = onDismiss
            adapter._isVisibleState.value = true
        }
    }

    class ShowHeightPickerDialog : ButtonClickBehavior() {
        lateinit var adapter: HeightPickerDialogAdapter
        lateinit var getInitialHeight: () -> Height
        lateinit var onConfirm: (height: Height) -> Unit
        lateinit var onDismiss: () -> Unit

        override fun performClickAction() {
            val height = getInitialHeight()
            // update copies the current state and replaces only height, so other fields are kept;
            // update retries if the value changes concurrently.
            adapter._uiState.update { it.copy(height = height) }
            adapter.onConfirmAction = onConfirm
            adapter.onDismissAction = onDismiss
            adapter._isVisibleState.value = true
        }
    }

    class ShowSelectionDialog : ButtonClickBehavior() {
        lateinit var adapter: SelectionDialogAdapter

        override fun performClickAction() {
            // The selection behavior's onShow hook runs before the dialog becomes visible.
            adapter.selectionBehavior.onShow()
            adapter._isVisibleState.value = true
        }
    }

    class ShowProgressDialog : ButtonClickBehavior() {
        lateinit var adapter: ProgressDialogAdapter
        lateinit var scope: CoroutineScope
        var performActionWhileOnScreen: (suspend () -> Unit)? = null

        override fun performClickAction() {
            if (!adapter._isVisibleState.value) {
                adapter._isVisibleState.value = true
            }
            // A coroutine is launched on every click, even when the dialog was already showing, so
            // repeated clicks start separate runs. A null action makes the coroutine finish
            // immediately, and cancelling the scope cancels the run.
            scope.launch { performActionWhileOnScreen?.invoke() }
        }
    }

    class ShowOpenOnPhoneDialog : ButtonClickBehavior() {
        lateinit var adapter: OpenOnPhoneDialogAdapter
        var action: (() -> Unit)? = null

        override fun performClickAction() {
            // The optional action runs synchronously before the dialog is shown.
            action?.invoke()
            adapter._isVisibleState.value = true
        }
    }

    class ShowConfirmationDialog : ButtonClickBehavior() {
        lateinit var adapter: ConfirmationDialogAdapter
        lateinit var confirmAction: () -> Unit

        override fun performClickAction() {
            // Showing is delegated to the adapter's show method instead of writing its visibility
            // state directly.
            adapter.show(confirmAction, null)
        }
    }

    class ShowWeightPickerDialog : ButtonClickBehavior() {
        lateinit var adapter: WeightPickerDialogAdapter
        lateinit var getInitialWeight: () -> Weight
        lateinit var onConfirm: (weight: Weight) -> Unit
        lateinit var onDismiss: () -> Unit

        override fun performClickAction() {
            val weight = getInitialWeight()
            // As in the number picker, the lambda reads onConfirm only when the dialog confirms.
            val confirm: (Weight) -> Unit = { onConfirm(it) }
            adapter._uiState.update { it.copy(weight = weight) }
            adapter.onConfirmAction = confirm
            adapter.onDismissAction = onDismiss
            adapter._isVisibleState.value = true
        }
    }

    /**
     * The action is a var, so it can be replaced after construction; each click invokes whatever
     * value it holds then.
     */
    class PerformAction(var action: () -> Unit) : ButtonClickBehavior() {
        var adapters: List<com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DialogAdapter>? = null

        override fun performClickAction() {
            action()
        }
    }

    class ShowNumberPadDialog : ButtonClickBehavior() {
        lateinit var adapter: SettingsNumberPadDialogAdapter
        override fun performClickAction() {
            // The adapter's click handler runs before the dialog is made visible.
            adapter.onButtonClicked()
            adapter._isVisibleState.value = true
        }
    }
}
