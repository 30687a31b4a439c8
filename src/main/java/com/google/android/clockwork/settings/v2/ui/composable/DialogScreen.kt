/*
 * Shows the dialog that a DialogViewModel currently holds. DialogScreen collects the view model's
 * adapter as state and, when there is one, hands it to ShowDialog. ShowDialog tracks visibility
 * for navigation logging and picks the dialog composable that matches the adapter's type. A new
 * adapter emitted by the view model recomposes the screen and swaps the dialog; emitting null
 * removes it.
 */
package com.google.android.clockwork.settings.v2.ui.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.clockwork.settings.v2.common.LogUtil
import com.google.android.clockwork.settings.v2.ui.composable.dialog.ConfirmationDialog
import com.google.android.clockwork.settings.v2.ui.composable.dialog.DatePickerDialog
import com.google.android.clockwork.settings.v2.ui.composable.dialog.HeightPickerDialog
import com.google.android.clockwork.settings.v2.ui.composable.dialog.NumberPadDialog
import com.google.android.clockwork.settings.v2.ui.composable.dialog.NumberPickerDialog
import com.google.android.clockwork.settings.v2.ui.composable.dialog.OpenOnPhoneDialog
import com.google.android.clockwork.settings.v2.ui.composable.dialog.ProgressDialog
import com.google.android.clockwork.settings.v2.ui.composable.dialog.SelectionDialog
import com.google.android.clockwork.settings.v2.ui.composable.dialog.SuccessDialog
import com.google.android.clockwork.settings.v2.ui.composable.dialog.TimePickerDialog
import com.google.android.clockwork.settings.v2.ui.composable.dialog.WeightPickerDialog
import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DatePickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.HeightPickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.NumberPickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.OpenOnPhoneDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ProgressDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SettingsNumberPadDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SuccessDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.TimePickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.WeightPickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.base.DialogViewModel


/** Renders the Dialog to show. */
@Composable
fun DialogScreen(factory: ViewModelBase.Factory) {
  // Scoped to the nearest ViewModelStoreOwner, so recompositions get the same instance; the
  // factory is used only when none exists yet.
  val dialogViewModel: DialogViewModel = viewModel(factory = factory)
  // Collected only while the lifecycle is at least STARTED, and each new value recomposes this
  // screen.
  val adapter by dialogViewModel.dialogAdapter.collectAsStateWithLifecycle()
  // A null adapter means no dialog.
  adapter?.let { ShowDialog(it) }
}

@Composable
fun ShowDialog(adapter: DialogAdapter) {
  // Visibility is tracked apart from the adapter, so a non-null adapter can still be hidden.
  val isVisible by adapter.isVisibleState.collectAsStateWithLifecycle()
  // Keyed on both values, so a change in either disposes the previous run before a new one starts,
  // and leaving the composition disposes it too. For example, when visibility turns false, the
  // earlier onDispose runs and logs the path, then the new run registers nothing.
  DisposableEffect(adapter, isVisible) {
    // A hidden dialog adds nothing to the path and its dispose does nothing.
    if (!isVisible) {
      // The effect block must end in onDispose, so an empty one is still required.
      onDispose {}
    } else {
      // Extends LogUtil's current path with this adapter's name tagged " [Dialog]" and logs it.
      LogUtil.updateAndLogPath(LogUtil.currentPath + (adapter.name + " [Dialog]"))
      // Runs when the dialog hides, when the adapter changes or when the screen leaves the
      // composition.
      onDispose { LogUtil.logNavPath() }
    }
  }
  // The first matching type wins, so an adapter that is an instance of several of these
  // types renders as the earliest one in the chain.
  when (adapter) {
    is ConfirmationDialogAdapter -> ConfirmationDialog(adapter)
    is SelectionDialogAdapter -> SelectionDialog(adapter)
    is ProgressDialogAdapter -> ProgressDialog(adapter)
    is OpenOnPhoneDialogAdapter -> OpenOnPhoneDialog(adapter)
    is DatePickerDialogAdapter -> DatePickerDialog(adapter)
    is TimePickerDialogAdapter -> TimePickerDialog(adapter)
    is WeightPickerDialogAdapter -> WeightPickerDialog(adapter)
    is HeightPickerDialogAdapter -> HeightPickerDialog(adapter)
    is NumberPickerDialogAdapter -> NumberPickerDialog(adapter)
    is SettingsNumberPadDialogAdapter -> NumberPadDialog(adapter)
    is SuccessDialogAdapter -> SuccessDialog(adapter)
    // Unknown adapter type: no branch matches.
    else -> throw NoWhenBranchMatchedException()
  }
}
