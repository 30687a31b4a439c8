/*
 * Builds a button that opens a ringtone picker and saves the chosen sound as the device's default
 * ringtone. The factory reads the picker package, title and an enable flag from resources and
 * builds one fixed picker intent up front. It then wires a click action that launches the intent
 * through the navigator and writes the returned URI with RingtoneManager. Separately, a
 * RingtoneDataSource flow is collected in the context's scope and feeds the button's summary. The
 * summary therefore shows the current ringtone title whenever the flow emits, including after a
 * pick made here.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound

import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Parcelable
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.PerformAction
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.RingtoneDataSource
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Ringtone selector preference. */
class DefaultRingtonePreference : ButtonPreference() {
  override lateinit var key: String
  override lateinit var clickBehavior: PerformAction
  override lateinit var initialState: ButtonUiState

  /**
   * All three fields are filled in create before the preference is returned. The click lambda
   * captures the same objects through the factory's locals.
   */
  private lateinit var ringtonePickerIntent: Intent
  private lateinit var navigator: Navigator
  private lateinit var ringtoneDataSource: RingtoneDataSource

  companion object : PreferenceFactory {
    override fun create(preferenceContext: PreferenceContext): ItemPreference {
      val resources = preferenceContext.application.resources
      val navigator = preferenceContext.navigator
      val coroutineScope = preferenceContext.coroutineScope

      val ringtoneDataSource = RingtoneDataSource(preferenceContext.application)

      val ringtonePickerPackageName = resources.getString(R.string.config_sound_picker_package_name)
      val ringtonePickerTitle = resources.getString(R.string.pref_watchRingtone)

      // The intent is built once and reused for every click. It asks for ringtone-type sounds
      // only, hides a "default" entry and offers a silent entry. It passes
      // FLAG_BYPASS_INTERRUPTION_POLICY for preview audio and a null existing URI, so no entry is
      // marked as the current one.
      val ringtonePickerIntent =
        Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
          .setPackage(ringtonePickerPackageName)
          .putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, ringtonePickerTitle)
          .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
          .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false)
          .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
          .putExtra(
            RingtoneManager.EXTRA_RINGTONE_AUDIO_ATTRIBUTES_FLAGS,
            AudioAttributes.FLAG_BYPASS_INTERRUPTION_POLICY,
          )
          .putExtra(
            RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
            null as Parcelable?,
          )

      // When this flag is false, the button is shown disabled, but the click action below is still
      // attached.
      val isRingtoneSelectionEnabled =
        resources.getBoolean(R.bool.config_enableRingtoneSelection)

      return DefaultRingtonePreference().apply {
        this.navigator = navigator
        this.ringtoneDataSource = ringtoneDataSource
        this.ringtonePickerIntent = ringtonePickerIntent
        key = PrefKeys.DEFAULT_RINGTONE_PREFERENCE.key
        initialState =
          ButtonUiState(
            isEnabled = isRingtoneSelectionEnabled,
            title = StringResourceProvider.FromResource(R.string.pref_watchRingtone, arrayOf<Any>().toList()),
          )

        // The result callback reads EXTRA_RINGTONE_PICKED_URI as a Uri. Choosing the silent entry
        // yields a null URI, and that null is passed on unchanged, which sets no default ringtone.
        clickBehavior = PerformAction {
          navigator.launchIntentForResult(ringtonePickerIntent) { result ->
            val pickedUri = result.data?.getParcelableExtra(
              RingtoneManager.EXTRA_RINGTONE_PICKED_URI,
              Uri::class.java,
            )
            // The data source's application serves as the Context. No summary update happens here;
            // the new title reaches the UI only through ringtoneFlow below.
            RingtoneManager.setActualDefaultRingtoneUri(
              ringtoneDataSource.application,
              RingtoneManager.TYPE_RINGTONE,
              pickedUri,
            )
          }
        }

        // Each emitted ringtone replaces only the summary, keeping the title and enabled state.
        // The flow is collected until coroutineScope is cancelled.
        ringtoneDataSource.ringtoneFlow
          .onEach { ringtone ->
            adapter.emitUiState { it.copy(summary = StringResourceProvider.FromString(ringtone.title)) }
          }
          .launchIn(coroutineScope)
      }
    }
  }
}
