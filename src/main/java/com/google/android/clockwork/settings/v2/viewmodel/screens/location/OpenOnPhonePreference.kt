/*
 * A button row whose click shows a dialog telling the user to continue on the phone. The key, the
 * title and the dialog are all fixed at construction, so the factory ignores the preference
 * context it receives.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.location

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.OpenOnPhoneDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.ShowOpenOnPhoneDialog
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

/** Tells the user that further location settings are changed on the paired phone. */
class OpenOnPhonePreference : ButtonPreference() {
  override val key = PrefKeys.LOCATION_OPEN_ON_PHONE_PREFERENCE.key
  override val initialState =
    ButtonUiState(title = StringResourceProvider.FromResource(R.string.location_more_on_phone))
  /**
   * One dialog adapter is made per preference, and it is set on the behavior before the button
   * adapter reads it.
   */
  override val clickBehavior =
    ShowOpenOnPhoneDialog().apply {
      adapter =
        OpenOnPhoneDialogAdapter("LOCATION_OPEN_ON_PHONE_PREFERENCE").apply {
          messageText = StringResourceProvider.FromResource(R.string.pref_location_continueOnPhone)
        }
    }

  companion object : PreferenceFactory {
    /**
     * Each call makes a new preference with its own dialog.
     */
    override fun create(context: PreferenceContext): ItemPreference = OpenOnPhonePreference()
  }
}
