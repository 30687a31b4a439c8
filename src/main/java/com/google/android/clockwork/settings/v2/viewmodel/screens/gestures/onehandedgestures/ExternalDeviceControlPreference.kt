/*
 * Defines a settings list button with a fixed title and a caption below it; clicking it navigates
 * to the external device control screen. The constructor is private, so instances come only from
 * the companion's create, which takes the navigator from the PreferenceContext. Nothing is
 * observed, so the item's state never changes after it is built.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.Navigate
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

internal class ExternalDeviceControlPreference private constructor(navigator: Navigator) : ButtonPreference() {
  override val key: String = PrefKeys.ONE_HANDED_GESTURES_EXTERNAL_DEVICE_CONTROL.key

  override val initialState: ButtonUiState =
    ButtonUiState(
      title = StringResourceProvider.fromResource(R.string.pref_oneHandedGesturesExternalDeviceControl)
    )

  /**
   * Navigation goes by this literal destination string and passes no arguments, so the target
   * screen gets no extra data.
   */
  override val clickBehavior: Navigate =
    Navigate(
      navigator = navigator,
      destination = "ONE_HANDED_GESTURES_EXTERNAL_DEVICE_CONTROL",
      arguments = null
    )

  override val captionFactory =
    CaptionItemAdapter.createFactory(
      textDisplay = StringResourceProvider.fromResource(
        R.string.pref_oneHandedGestures_externalDeviceControl_description
      )
    )

  /**
   * Screens build this item through the PreferenceFactory interface rather than by calling the
   * constructor.
   */
  companion object: PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference =
      ExternalDeviceControlPreference(context.navigator)
  }
}
