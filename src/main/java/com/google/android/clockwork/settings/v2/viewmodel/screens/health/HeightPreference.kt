/*
 * Shows the user's height as a settings button and lets them change it through a height picker
 * dialog. The picker opens with the data source's current height, and a confirmed value is written
 * back through the data source on the shared coroutine scope. The init block watches the data
 * source's height flow and rewrites the button's summary and accessibility text on each emission.
 * The companion factory builds the data source from the app's content resolver and shared
 * preferences.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.health

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.HeightPickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.HeightDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HeightPreference(
  val dataSource: HeightDataSource,
  coroutineScope: CoroutineScope,
) : ButtonPreference() {
  override val key: String
    get() = PrefKeys.HEALTH_PROFILE_HEIGHT.key
  override val initialState =
    ButtonItemAdapter.ButtonUiState(
      title = StringResourceProvider.FromResource(R.string.height),
    )
  override val clickBehavior =
    ButtonClickBehavior.ShowHeightPickerDialog().apply {
      adapter =
        HeightPickerDialogAdapter("HEALTH_PROFILE_HEIGHT").apply {
          // uiState is a read-only view of _uiState, so _uiState must be assigned first.
          _uiState = MutableStateFlow(HeightPickerDialogAdapter.UiState())
          uiState = _uiState.asStateFlow()
        }
      // This is a lambda, so the height is read each time the dialog opens rather than once at
      // construction.
      getInitialHeight = { dataSource.height.value }
      // The write is launched on the scope, so the confirm callback returns without waiting for
      // setHeight.
      onConfirm = { height -> coroutineScope.launch { dataSource.setHeight(height) } }
      onDismiss = { /* Do nothing */ }
    }

  init {
    // The collection lasts as long as coroutineScope. Any unit other than METRIC takes the
    // feet-and-inches branch. For example, a metric model formats rawValue once, and an imperial
    // one formats feet and inches together.
    dataSource.height
      .onEach { heightUiModel ->
        val (formattedHeight, formattedContentDescription) =
          if (heightUiModel.unit == HeightUnit.METRIC) {
            StringResourceProvider.FromResource(
              R.string.height_centimeters_format,
              listOf(heightUiModel.rawValue),
            ) to
              StringResourceProvider.FromResource(
                R.string.height_centimeters_a11y_format,
                listOf(heightUiModel.rawValue),
              )
          } else {
            StringResourceProvider.FromResource(
              R.string.height_feet_inches_format,
              listOf(heightUiModel.feet, heightUiModel.inches),
            ) to
              StringResourceProvider.FromResource(
                R.string.height_feet_inches_a11y_format,
                listOf(heightUiModel.feet, heightUiModel.inches),
              )
          }
        // Only the summary and content description change; copy keeps the title and other fields.
        adapter.emitUiState { preference ->
          preference.copy(
            summary = formattedHeight,
            secondaryLabelContentDescription = formattedContentDescription,
          )
        }
      }
      .launchIn(coroutineScope)
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val application = context.application
      val coroutineScope = context.coroutineScope
      // The file name is the package name followed by "_preferences", opened in private mode.
      val sharedPreferences = application.getSharedPreferences("${application.packageName}_preferences", android.content.Context.MODE_PRIVATE)

      val heightDataSource = HeightDataSource(
          contentResolver = application.contentResolver,
          sharedPreferences = sharedPreferences,
          scope = coroutineScope,
      )

      return HeightPreference(heightDataSource, coroutineScope)
    }
  }
}
