/*
 * Builds the security list's trust agents button row. Its key and title are fixed when the
 * instance is constructed. Only the click behavior depends on the context, so create sets just
 * that, going to "TRUST_AGENTS" with the context's navigator.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

/** Security entry that opens the trust agents screen. */
class TrustAgentsPreference : ButtonPreference() {
  override val key = PrefKeys.TRUST_AGENTS.key
  /**
   * No icon is given, so the state's other fields keep their defaults.
   */
  override val initialState =
    ButtonUiState(title = StringResourceProvider.FromResource(R.string.trustAgents_title))
  /**
   * This is lateinit because the navigator is available only in create; reading it before create
   * has run throws.
   */
  override lateinit var clickBehavior: ButtonClickBehavior

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference =
      TrustAgentsPreference().apply {
        clickBehavior = ButtonClickBehavior.Navigate(context.navigator, "TRUST_AGENTS", null)
      }
  }
}
