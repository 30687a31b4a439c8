/*
 * Builds a settings button that shows the current display language and, on tap, opens a
 * confirmation dialog whose confirm action sends a locale-settings deep-link remote event to the
 * phone. The companion factory creates the instance and fills its lateinit fields from the
 * PreferenceContext. It then starts a coroutine that keeps the button's enabled state in step with
 * standalone or restricted status, and wires the dialog back to performOpenOnPhone. Instances made
 * with the bare constructor have no fields set, so reading any of them throws until they are
 * assigned.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system

import android.app.Application
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.common.RemoteEventsMessenger
import com.google.android.clockwork.settings.system.locale.LocaleSettingsHelper
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.OpenOnPhoneDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.OpenOnPhoneDialogAdapter.PreConfirmationConfig
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.ShowOpenOnPhoneDialog
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.extension.await
import com.google.android.clockwork.settings.v2.viewmodel.flows.isStandaloneOrRestrictedFlow
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction
import com.google.android.libraries.wear.remoteevent.data.LocaleSettingsDeeplinkRemoteEvent
import kotlinx.coroutines.launch

class LocaleOpenOnCompanionPreference : ButtonPreference() {

  public companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope
      // Fetched once per create and stored on the instance, so every later confirm reuses the same
      // messenger.
      val remoteEventsMessenger = RemoteEventsMessenger.INSTANCE.get(context.application) as RemoteEventsMessenger
      val localeSettingsHelper = LocaleSettingsHelper(context.application)

      return LocaleOpenOnCompanionPreference().apply {
        // Must be assigned before the launch below and before getRestrictionConfig, since both
        // read application.
        application = context.application
        this.scope = scope
        this.remoteEventsMessenger = remoteEventsMessenger
        key = PrefKeys.LOCALE_OPEN_ON_COMPANION_PREFERENCE.key

        // The button is only enabled while the watch is neither standalone nor restricted.
        scope.launch {
          // The collection runs for the life of scope; each emission copies the current UI state
          // and changes only isEnabled, so the title and summary stay as they are.
          application.isStandaloneOrRestrictedFlow().collect { isStandaloneOrRestricted ->
            adapter.emitUiState { it.copy(isEnabled = !isStandaloneOrRestricted) }
          }
        }

        // The summary is read once here. If the locale changes later, the text stays the same
        // until a new preference is built.
        initialState =
          ButtonUiState(
            title = StringResourceProvider.FromResource(R.string.pref_language),
            summary =
              StringResourceProvider.FromString(localeSettingsHelper.currentLocale.displayLanguage),
          )

        // Inside the nested apply blocks, this refers to the dialog objects, so the outer
        // preference is captured here and bound as the confirm callback.
        val preference = this
        clickBehavior =
          ShowOpenOnPhoneDialog().apply {
            adapter =
              OpenOnPhoneDialogAdapter("LOCALE_OPEN_ON_COMPANION_PREFERENCE").apply {
                preConfirmationConfig =
                  PreConfirmationConfig(
                    preConfirmationTitle =
                      StringResourceProvider.FromResource(R.string.pref_language),
                    preConfirmationMessage =
                      StringResourceProvider.FromResource(R.string.pref_language_dialog_message),
                    onConfirmAction = preference::performOpenOnPhone,
                  )
                messageText =
                  StringResourceProvider.FromResource(R.string.pref_location_continueOnPhone)
              }
          }
      }
    }
  }

  override lateinit var initialState: ButtonUiState
  lateinit var application: Application
  lateinit var remoteEventsMessenger: RemoteEventsMessenger
  lateinit var scope: CoroutineScope
  override lateinit var key: String
  override lateinit var clickBehavior: ShowOpenOnPhoneDialog

  /**
   * A new config is built on each call, naming only the NO_CONFIG_LOCALE restriction for this
   * application.
   */
  override fun getRestrictionConfig(): RestrictionConfig? = RestrictionConfig(application, listOf(Restriction.NO_CONFIG_LOCALE))

  private fun performOpenOnPhone() {
    // The work is launched on scope, so the dialog's confirm callback returns at once, while await
    // suspends only this coroutine until the send finishes.
    scope.launch {
      try {
        Log.d("LocaleOpenOnCompanion", "Sending LocaleSettingsDeeplinkRemoteEvent")
        remoteEventsMessenger.sendRemoteEvent(LocaleSettingsDeeplinkRemoteEvent(0), 3).await()
      } catch (e: Exception) {
        // Send failures are logged and swallowed, so the user sees no error, and the scope keeps
        // running.
        Log.e("LocaleOpenOnCompanion", "Failed to send LocaleSettingsDeeplinkRemoteEvent", e)
      }
    }
  }
}
