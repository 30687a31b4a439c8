/*
 * Builds the main-screen button that opens the passwords screen. The companion factory fills the
 * three lateinit fields from the PreferenceContext. It shows the entry only when
 * CredentialProviderUtils reports the credential manager as available. In that case it also starts
 * a flow in the context's coroutine scope that rewrites the adapter's isVisible on each emitted
 * value.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.passwords.CredentialProviderUtils
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.util.supervisionVisibilityFlowImpl
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The three lateinit overrides are assigned only in create, so reading them on an instance not
 * built there throws UninitializedPropertyAccessException.
 */
internal class PasswordsPreference : ButtonPreference() {
  public override lateinit var key: String
  public override lateinit var initialState: ButtonItemAdapter.ButtonUiState
  public override lateinit var clickBehavior: ButtonClickBehavior.Navigate

  companion object : PreferenceFactory {

    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val navigator = context.navigator
      val application = context.application
      return PasswordsPreference().apply {
        key = PrefKeys.MAIN_PASSWORDS.key
        // Visibility is computed once here, and the flow below reads it back through
        // adapter.uiState.value as its starting value.
        initialState =
          ButtonItemAdapter.ButtonUiState(
            icon = IconProvider.FromResource(R.drawable.ic_cc_settings_key),
            title = StringResourceProvider.FromResource(R.string.main_passwords),
            isVisible =
              CredentialProviderUtils.isCredentialManagerAvailable(application.applicationContext),
          )
        // Tapping navigates through the context's navigator to the route named PASSWORDS, passing
        // null as the third argument.
        clickBehavior =
          ButtonClickBehavior.Navigate(
            navigator,
            "PASSWORDS",
            null,
          )
        // When the credential manager is unavailable no flow is started, so isVisible stays false
        // from initialState and supervision changes never reveal the entry.
        if (CredentialProviderUtils.isCredentialManagerAvailable(application.applicationContext)) {
          // Keep the entry's visibility in sync with the supervision state.
          supervisionVisibilityFlowImpl(
              application,
              R.bool.config_hide_pref_password_when_supervision_enabled,
              adapter.uiState.value.isVisible,
              true,
            )
            .onEach { isVisible: Boolean ->
              adapter.emitUiState { uiState -> uiState.copy(isVisible = isVisible) }
            }
            .launchIn(coroutineScope)
        }
      }
    }
  }
}
