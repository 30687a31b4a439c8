/*
 * Builds the Apps button row: the companion factory constructs a fresh preference per create call,
 * fills its key, icon-and-title state and click behavior from the given context, and returns it; a
 * tap navigates to the "APPS" destination.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

/** Apps row of the main list. */
class AppsPreference : ButtonPreference() {
  /**
   * These lateinit members are set only inside create, so reading them on an instance made with
   * the bare constructor throws.
   */
  override lateinit var key: String
  override lateinit var initialState: ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior

  /**
   * The companion is the factory, so the class name itself can be listed wherever a
   * PreferenceFactory is expected.
   */
  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference =
      AppsPreference().apply {
        key = PrefKeys.MAIN_APPS.key
        initialState =
          ButtonUiState(
            icon = IconProvider.FromResource(R.drawable.ic_cc_settings_apps),
            title = StringResourceProvider.FromResource(R.string.main_apps, emptyList()),
          )
        clickBehavior = ButtonClickBehavior.Navigate(context.navigator, "APPS", null)
      }
  }
}
