/*
 * Builds the settings item for the health-profile gender, a button whose click opens a selection
 * dialog. create wires one GenderDataSource, built from the app's content resolver and the context
 * scope, both to the dialog and to the button's summary. A pick in the dialog goes through
 * GenderSelectionDefaults.onOptionSelected, which writes it to the data source. A collector
 * launched on the same scope pushes each emitted gender into the summary.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.health

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.GenderDataSource
import com.google.android.clockwork.settings.v2.viewmodel.util.SelectionDialogBehaviorBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GenderPreference : ButtonPreference() {
  /**
   * These lateinit fields are assigned only in create; reading one before assignment throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var key: String
  override lateinit var initialState: ButtonItemAdapter.ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior.ShowSelectionDialog

  /** Shows the selected gender as summary, or clears it when the gender is unknown. */
  private fun updateSummary(gender: Gender) {
    // UNKNOWN has no display text, so it maps to a null summary instead of a string resource.
    if (gender != Gender.UNKNOWN) {
      adapter.emitUiState { old ->
        old.copy(
          summary =
            StringResourceProvider.FromResource(
              gender.textToDisplayResId,
              emptyList(),
            )
        )
      }
    } else {
      adapter.emitUiState { old -> old.copy(summary = null) }
    }
  }

  /**
   * Adapts the generic dialog behavior to Gender, casting each selected option back to Gender
   * before calling onClick.
   */
  class GenderSelectionBehavior(
    scope: CoroutineScope,
    optionDisplayProviders: List<StringResourceProvider>,
    options: List<Gender>,
    genderFlow: Flow<Gender>,
    current: Gender,
    onClick: (Gender) -> Unit,
  ) : SelectionDialogBehaviorBase(
    scope,
    optionDisplayProviders,
    options,
    genderFlow,
    current,
    { onClick(it as Gender) },
  )

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope
      val dataSource =
        GenderDataSource(
          context.application.contentResolver,
          scope,
        )
      val preference = GenderPreference()
      preference.key = PrefKeys.HEALTH_PROFILE_GENDER.key
      preference.initialState =
        ButtonItemAdapter.ButtonUiState(
          title = StringResourceProvider.FromResource(R.string.gender, emptyList()),
        )
      // run brings onOptionSelected from GenderSelectionDefaults into scope, so dialog picks are
      // written through the same data source.
      preference.clickBehavior = GenderSelectionDefaults(dataSource).run {
        ButtonClickBehavior.ShowSelectionDialog().apply { adapter =
          SelectionDialogAdapter(
            "HEALTH_PROFILE_GENDER",
            StringResourceProvider.FromResource(R.string.gender, emptyList()),
            null,
            GenderSelectionBehavior(
              scope = scope,
              optionDisplayProviders = listOf(
                StringResourceProvider.FromResource(R.string.gender_female, emptyList()),
                StringResourceProvider.FromResource(R.string.gender_male, emptyList()),
                StringResourceProvider.FromResource(R.string.gender_non_binary, emptyList()),
              ),
              options = listOf(
                Gender.FEMALE,
                Gender.MALE,
                Gender.NON_BINARY,
              ),
              genderFlow = dataSource.gender,
              current = dataSource.gender.value,
              onClick = onOptionSelected,
            ),
          )
        }
      }

      // The collector lives as long as scope, and each emitted gender replaces the summary through
      // updateSummary.
      dataSource.gender
        .onEach(preference::updateSummary)
        .launchIn(scope)
      return preference
    }
  }
}
