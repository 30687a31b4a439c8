package com.google.android.clockwork.settings.v2.ui.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.clockwork.settings.v2.ui.composable.lazy.ItemLazyColumn
import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import com.google.android.clockwork.settings.v2.viewmodel.extension.ItemAdapterExtKt

/**
 * The main entry point for rendering the Settings screen.
 * This composable collects the UI state from the [PreferenceListScreenViewModel] and
 * renders the corresponding list of preferences.
 */
@Composable
fun SettingsScreen(viewModelFactory: ViewModelBase.Factory) {
  // The view model is scoped to the nearest ViewModelStoreOwner (the screen's back stack entry),
  // so the same instance is returned on every recomposition.
  val viewModel: PreferenceListScreenViewModel = viewModel(factory = viewModelFactory)
  val lifecycleOwner = LocalLifecycleOwner.current
  // Keyed on the lifecycle owner, so a new owner disposes the old observer before the
  // new one is added.
  DisposableEffect(viewModel, lifecycleOwner) {
    val observer = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_RESUME) {
        // Notify the ViewModel that the screen is visible.
        viewModel._onResumeFlow.tryEmit(Unit)
      }
    }
    // Every resume, including the first one after registration, tells the
    // ViewModel the screen is visible again.
    lifecycleOwner.lifecycle.addObserver(observer)
    // Removing the observer on dispose stops an old lifecycle owner from
    // calling into the ViewModel after the key changes or the screen
    // leaves composition.
    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
  }
  // Collect the render adapters emitted by the ViewModel.
  // [collectAsStateWithLifecycle] automatically updates the state when the ViewModel's
  // StateFlow emits a new value.
  val renderAdapters by viewModel.renderAdapters.collectAsStateWithLifecycle()
  // Read the screen title from the observable string value provided by the ViewModel.
  val screenTitle = viewModel.screenTitle.get()
  val screenArguments = viewModel.viewModelContext.screenArguments
  // The target key may be null when the navigation arguments do not carry one.
  ItemLazyColumn(
    screenTitle,
    renderAdapters,
    screenArguments.stateHandle.get<String>("targetPreferenceKey"),
  )
  // Render all recursively nested dialogs inside a single linear render layer
  for (itemAdapter in renderAdapters) {
    // Rebuilt on every recomposition from the current adapters, so dialogs that were
    // removed stop rendering.
    val flattenedDialogAdapters = ArrayList<DialogAdapter>()
    for (dialogAdapter in itemAdapter.dialogAdapters) {
      // Appends, in order, every dialog that collectAllDialogs returns for each
      // top-level dialog of this item.
      flattenedDialogAdapters.addAll(
        ItemAdapterExtKt.`flattenedDialogAdapters$collectAllDialogs`(dialogAdapter as DialogAdapter)
      )
    }
    for (dialogAdapter in flattenedDialogAdapters) {
      // Keyed by the adapter instance, so a dialog keeps its composed state when
      // earlier dialogs appear or disappear.
      key(dialogAdapter) { ShowDialog(dialogAdapter) }
    }
  }
}

/** A screen of preferences whose view model [viewModelProvider] makes on first use. */
@Composable
fun PreferenceListScreen(viewModelProvider: () -> PreferenceListScreenViewModel) {
  SettingsScreen(ViewModelBase.Factory(viewModelProvider))
}
