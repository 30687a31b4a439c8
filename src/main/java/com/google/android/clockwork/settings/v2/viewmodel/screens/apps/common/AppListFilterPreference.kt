/*
 * Shows a button with the current app filter and opens a selection dialog listing the given filter
 * types. The choice is held in a state flow. A collector launched in the given scope turns each
 * value of that flow, starting with the initial one, into a new button summary. It also forwards
 * the type's filter through the messenger. The initial type is the first listed, or
 * USER_FACING_APPS when the list is empty.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common

import kotlinx.coroutines.CoroutineScope

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.Companion.fromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.ShowSelectionDialog
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppFilterType
import com.google.android.clockwork.settings.v2.viewmodel.util.SelectionDialogBehaviorBase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class AppListFilterPreference(
    scope: CoroutineScope,
    messenger: AppFilterMessenger,
    // value is used for initial filter value
    valuesList: List<AppFilterType>,
) : ButtonPreference() {
  /**
   * With an empty valuesList the dialog gets no options, so the filter stays USER_FACING_APPS.
   */
  private val filterTypeFlow =
      MutableStateFlow(valuesList.firstOrNull() ?: AppFilterType.USER_FACING_APPS)

  override val key = PrefKeys.APP_FILTER.key
  override val initialState =
      ButtonUiState(
          title = fromResource(R.string.app_filter_label),
          summary = fromResource(filterTypeFlow.value.labelResId),
      )
  /**
   * A selection sets filterTypeFlow.value. A state flow does not emit a value equal to its current
   * one, so picking the active filter neither redraws the summary nor forwards the filter again.
   */
  override val clickBehavior =
      ShowSelectionDialog().apply { adapter =
          SelectionDialogAdapter(
              DIALOG_KEY,
              fromResource(R.string.app_filter_label),
              null,
              AppFilterSelectionBehavior(
                  scope = scope,
                  valueTitles = valuesList.map { fromResource(it.labelResId) },
                  valuesList = valuesList,
                  filterTypeFlow = filterTypeFlow,
                  valueBeforeEditing = filterTypeFlow.value,
                  onSelectedItem = { filterTypeFlow.value = it },
              ),
          )
      }

  private class AppFilterSelectionBehavior(
      scope: CoroutineScope,
      valueTitles: List<FromResource>,
      valuesList: List<AppFilterType>,
      filterTypeFlow: Flow<AppFilterType>,
      valueBeforeEditing: AppFilterType,
      onSelectedItem: (AppFilterType) -> Unit,
  ) :
      SelectionDialogBehaviorBase(
          scope,
          valueTitles,
          valuesList,
          filterTypeFlow,
          valueBeforeEditing,
          { onSelectedItem(it as AppFilterType) },
      )

  /**
   * Kotlin runs initializers in declaration order, so filterTypeFlow and the other properties
   * above already exist here. The state flow hands the collector its current value first, which
   * sends the initial filter as soon as the collector starts. With no replay, a subscriber that
   * joins later misses that initial filter.
   */
  init {
    filterTypeFlow
        .onEach { newValue ->
          adapter.emitUiState { state ->
            state.copy(summary = fromResource(newValue.labelResId))
          }
          // emit suspends until current subscribers have received the value.
          messenger._filterFlow.emit(newValue.filter)
        }
        .launchIn(scope)
  }

  companion object {
    private const val DIALOG_KEY = "APP_FILTER"
  }
}
