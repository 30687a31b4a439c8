/*
 * Builds the settings button for the health-profile weight. Tapping it opens a weight picker
 * dialog, and its summary follows the stored weight. The factory makes a WeightDataSource over the
 * app's content resolver and package-named private shared preferences. It wires the dialog
 * callbacks to read and write that source, then collects the source's weight flow in the context's
 * coroutine scope to refresh the summary.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.health

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import android.content.Context
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.WeightPickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.WeightDataSource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WeightPreference :
  ButtonPreference() {
  /**
   * Assigned only inside create, so reading it before create finishes throws.
   */
  lateinit var dataSource: WeightDataSource

  override lateinit var key: String

  override lateinit var initialState: ButtonItemAdapter.ButtonUiState

  override lateinit var clickBehavior: ButtonClickBehavior.ShowWeightPickerDialog

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val app = context.application
      val scope = context.coroutineScope
      // Each created preference gets its own data source.
      val dataSource = WeightDataSource(
        contentResolver = app.contentResolver,
        sharedPreferences = app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE),
        coroutineScope = scope,
      )
      return WeightPreference().apply {
        this.dataSource = dataSource
        this.key = PrefKeys.HEALTH_PROFILE_WEIGHT.key
        this.initialState = ButtonItemAdapter.ButtonUiState(
          title = StringResourceProvider.FromResource(R.string.weight),
        )

        // The adapter's state flows are set here before the dialog can use them, and uiState
        // exposes _uiState read-only.
        val adapter = WeightPickerDialogAdapter("HEALTH_PROFILE_WEIGHT").apply {
          _uiState = MutableStateFlow(WeightPickerDialogAdapter.UiState())
          uiState = _uiState.asStateFlow()
        }
        this.clickBehavior = ButtonClickBehavior.ShowWeightPickerDialog().apply {
          this.adapter = adapter
          // The value is read at click time, so the picker opens on the latest stored weight.
          getInitialWeight = { dataSource.weight.value }
          // The save is launched in the context scope, so the callback returns without waiting for
          // setWeight.
          onConfirm = { weight -> scope.launch { dataSource.setWeight(weight) } }
          onDismiss = {}
        }

        // Collection lasts as long as scope, and every emitted weight rewrites the summary.
        dataSource.weight
          .onEach(::updateSummary)
          .launchIn(scope)
      }
    }
  }

  /**
   * Passes weight.value and the unit's label resource as the two arguments of
   * weight_format_string.
   */
  private fun updateSummary(weight: Weight) {
    val summary = StringResourceProvider.FromResource(
      R.string.weight_format_string,
      listOf(weight.value, StringResourceProvider.FromResource(weight.unit.labelRes)),
    )
    // Only the summary of the current UI state is replaced, so the title stays.
    adapter.emitUiState { it.copy(summary = summary) }
  }
}
