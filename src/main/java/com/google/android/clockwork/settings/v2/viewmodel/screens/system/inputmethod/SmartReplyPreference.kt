/*
 * Builds the smart reply switch, backed by a SmartReplyDataSource that both stores the setting and
 * exposes it as a state flow. The factory applies a locale rule to decide whether the switch is
 * enabled and seeds its checked state from the flow's current value. It keeps the UI in sync by
 * collecting the flow in the context's scope. Toggling the switch writes the stored config first
 * and then the flow, whose collector pushes the new checked state back to the adapter.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.utils.FeatureManager
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.SmartReplyDataSource
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SmartReplyPreference : SwitchButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState
  lateinit var dataSource: SmartReplyDataSource

  override fun onCheckChanged(isChecked: Boolean) {
    dataSource.smartReplyConfig.setSmartReplyEnabled(isChecked)
    // Setting the backing flow is what refreshes the switch, through the collector started in
    // create.
    dataSource._isSmartReplyEnabled.value = isChecked
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val app = context.application
      val dataSource = SmartReplyDataSource(app)
      val featureManager = FeatureManager.INSTANCE.get(context.application) as FeatureManager
      val isLocalEdition = featureManager.isLocalEditionDevice()
      // Only the first locale in the application's configuration is considered.
      val itemLocale: Locale =
        context.application.resources.configuration.getLocales().get(0)
      val coroutineScope = context.coroutineScope
      return SmartReplyPreference().apply {
        this.dataSource = dataSource
        key = PrefKeys.SMART_REPLY.key
        initialState =
          SwitchButtonUiState(
            // Smart reply is offered only for Simplified Chinese on local edition devices,
            // otherwise only for English.
            isEnabled =
              if (isLocalEdition) {
                // The whole Locale is compared here, so the country must match as well, while the
                // English check compares only the language, so en_GB passes.
                Locale.SIMPLIFIED_CHINESE == itemLocale
              } else {
                Locale.ENGLISH.language == itemLocale.language
              },
            summary = StringResourceProvider.FromResource(R.string.pref_smartReply),
            isChecked = dataSource.isSmartReplyEnabled.value,
          )
        dataSource.isSmartReplyEnabled
          .onEach { enabled -> adapter.emitUiState { copy(isChecked = enabled) } }
          .launchIn(coroutineScope)
      }
    }
  }
}
