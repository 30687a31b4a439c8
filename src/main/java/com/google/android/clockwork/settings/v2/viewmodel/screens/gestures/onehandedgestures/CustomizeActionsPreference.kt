/*
 * Builds the settings button that opens the screen for customizing one-handed gesture actions. The
 * companion factory creates an instance and sets all four lateinit properties inside apply before
 * returning it, so none of them can be read unset. The title and the caption under the button both
 * come from string resources. A click navigates by route name through the navigator taken from the
 * context.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

internal class CustomizeActionsPreference : ButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior.Navigate
  override lateinit var captionFactory: CaptionItemAdapter.Factory

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext) =
      CustomizeActionsPreference().apply {
        val navigator = context.navigator

        // The key ties this button to its entry in PrefKeys, and no other item should reuse it.
        key = PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_ACTIONS_BUTTON.key

        initialState =
          ButtonUiState(
            title =
              StringResourceProvider.FromResource(
                R.string.pref_oneHandedGestures_customizeActions,
                emptyList(),
              ),
          )

        // The route string must match a route the navigator knows, or the click has nowhere to go;
        // the third argument is passed as null.
        clickBehavior =
          ButtonClickBehavior.Navigate(navigator, "ONE_HANDED_GESTURES_CUSTOMIZE_ACTIONS", null)

        // The caption is supplied as a factory rather than as a fixed field of the button state.
        captionFactory =
          CaptionItemAdapter.createFactory(
            StringResourceProvider.FromResource(
              R.string.pref_oneHandedGestures_customizeActions_description,
              emptyList(),
            )
          )
      }
  }
}
