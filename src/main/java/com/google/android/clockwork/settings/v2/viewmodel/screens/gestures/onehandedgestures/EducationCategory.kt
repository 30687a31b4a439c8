/*
 * Builds the education category of the one-handed gestures settings: an optional tutorial button,
 * a text line shown when the tutorial can't be used, and a hints-frequency item. The factory reads
 * device support and the current PRIMARY and DISMISS gesture settings once to build the initial
 * group state. The tutorial is created only if its navigation route is reachable. When the device
 * supports both actions and the tutorial exists, the two settings' flows are combined in the
 * context's scope and each result goes to update. Update then rewrites the tutorial's enabled flag
 * and the description's visibility and label.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures

import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.gestures.GestureInputManagerWrapper
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter.GroupUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.TextItemAdapter.TextUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.TextPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class EducationCategory : PreferenceGroup() {
  override lateinit var key: String
  override lateinit var scope: CoroutineScope
  override lateinit var initialState: GroupUiState

  /**
   * Null when the tutorial route is not reachable, so every use goes through a safe call.
   */
  private var tutorial: EducationButtonPreference? = null
  /**
   * Always set in create before observation starts, so update never finds it unset.
   */
  private lateinit var description: EducationDescriptionPreference
  private var navigator: Navigator? = null

  class EducationButtonPreference : ButtonPreference() {
    override lateinit var key: String
    override lateinit var initialState: ButtonUiState
    override lateinit var clickBehavior: ButtonClickBehavior.Navigate
  }

  class EducationDescriptionPreference : TextPreference() {
    override lateinit var key: String
    override lateinit var initialState: TextUiState
    lateinit var notAvailableResource: StringResourceProvider.FromResource
    lateinit var emptyResource: StringResourceProvider.FromString
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext) =
      EducationCategory().apply {
        val scope = context.coroutineScope
        val application = context.application
        val navigator = context.navigator

        key = PrefKeys.ONE_HANDED_GESTURES_EDUCATION_CATEGORY.key
        this.scope = scope
        this.navigator = navigator

        val wrapper = GestureInputManagerWrapper.getWrapper(application)
        // Both action checks must pass; if either fails, the group is hidden.
        val isDeviceSupported = wrapper.isActionSupported(1) && wrapper.isActionSupported(2)

        val primaryEnabled = GestureData.PRIMARY.setting(application)
        val dismissEnabled = GestureData.DISMISS.setting(application)
        // A snapshot taken at creation. For example, primary on and dismiss off gives false, so
        // the tutorial starts disabled and the not-available note is shown.
        val isEnabled = primaryEnabled.value && dismissEnabled.value

        // Only a reachable route gets a button.
        tutorial =
          if (navigator.isNavRouteReachable(application, "ONE_HANDED_GESTURES_EDUCATION_TUTORIAL")) {
            EducationButtonPreference().apply {
              key = PrefKeys.ONE_HANDED_GESTURES_EDUCATION_TUTORIAL.key

              initialState =
                ButtonUiState(
                  icon = IconProvider.FromResource(R.drawable.ic_cc_education_one_handed_gestures),
                  title =
                    StringResourceProvider.FromResource(
                      R.string.pref_oneHandedGestures_education,
                      emptyList(),
                    ),
                  isEnabled = isEnabled,
                )

              clickBehavior =
                ButtonClickBehavior.Navigate(navigator, "ONE_HANDED_GESTURES_EDUCATION_TUTORIAL", null)
            }
          } else {
            null
          }

        description =
          EducationDescriptionPreference().apply {
            key = PrefKeys.ONE_HANDED_GESTURES_EDUCATION_DESCRIPTION.key
            // Both labels are kept on the preference so update can swap them later without
            // rebuilding it.
            notAvailableResource =
              StringResourceProvider.FromResource(R.string.pref_oneHandedGestures_tutorialNotAvailable)
            emptyResource = StringResourceProvider.FromString("")

            initialState =
              TextUiState(
                isVisible = !isEnabled,
                label = if (isEnabled) emptyResource else notAvailableResource,
              )
          }

        // Created in every case; it stays the group's only item when the group is hidden.
        val hintsFrequency = HintsFrequencyPreference.create(application, scope)

        initialState =
          GroupUiState(
            isVisible = isDeviceSupported && tutorial != null,
            categoryLabel =
              StringResourceProvider.FromResource(
                R.string.pref_oneHandedGestures_educationTitle,
                emptyList(),
              ),
            itemAdapters =
              if (isDeviceSupported && tutorial != null) {
                // The tutorial is non-null in this branch; listOfNotNull keeps the order tutorial,
                // description, hints frequency.
                listOfNotNull(tutorial?.adapter, description.adapter, hintsFrequency.adapter)
              } else {
                listOf(hintsFrequency.adapter)
              },
          )

        // Observation starts only in the visible case; otherwise the items keep their initial
        // state. combine emits once both flows have emitted, then again whenever either changes,
        // and stops with the scope.
        if (isDeviceSupported && tutorial != null) {
          primaryEnabled.observe().combine(dismissEnabled.observe()) { primary, dismiss ->
              primary && dismiss
            }.onEach(::update)
            .launchIn(scope)
        }
      }
  }

  // The tutorial is usable only while both gestures are on; otherwise the description explains why.
  private fun update(isEnabled: Boolean) {
    // Runs only when the tutorial was built, but the safe call keeps the null case a no-op.
    tutorial?.adapter?.emitUiState {
      copy(isEnabled = isEnabled)
    }
    // copy keeps every other field. For example, isEnabled true hides the description and gives it
    // the empty label.
    description.adapter.emitUiState {
      copy(
        isVisible = !isEnabled,
        label = if (isEnabled) description.emptyResource else description.notAvailableResource,
      )
    }
  }
}
