/*
 * Builds the raise-to-talk button, which shows an open-on-phone dialog whose action starts an
 * assistant activity through an explicit package intent. The factory's create takes the shared
 * oobeFlow from the PreferenceContext, so the screen's view model must register it in
 * createSharedResources first or create throws. A coroutine in the context's scope waits for
 * oobeVisible to turn false, then clears the button's summary through adapter.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk

import android.content.Context
import android.content.Intent
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.OpenOnPhoneDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RaiseToTalkOobePreference : ButtonPreference() {

  override lateinit var clickBehavior: ButtonClickBehavior.ShowOpenOnPhoneDialog
  lateinit var context: Context
  override lateinit var initialState: ButtonUiState
  override lateinit var key: String

  lateinit var oobeFlow: RaiseToTalkOobeFlowImpl

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference =
      RaiseToTalkOobePreference().apply {
        val application = context.application
        val coroutineScope = context.coroutineScope
        // oobeFlowOrThrow raises an error when the shared resource is missing; the flow must be
        // assigned here, before the coroutine below reads it.
        oobeFlow = context.oobeFlowOrThrow()
        // The application, not the PreferenceContext, is stored, and the click action also starts
        // the activity from it.
        this.context = application
        this.key = PixelWatchPrefKeys.RAISE_TO_TALK_OOBE.key
        initialState =
          ButtonUiState(
            title = StringResourceProvider.FromResource(R.string.pref_pixelwatch_gesturesRaiseToTalk),
            icon = IconProvider.FromResource(R.drawable.ic_cc_open_on_phone),
          )
        clickBehavior =
          ButtonClickBehavior.ShowOpenOnPhoneDialog().apply {
            adapter =
              OpenOnPhoneDialogAdapter(
                "RAISE_TO_TALK_OOBE",
              ).apply {
                messageText =
                  StringResourceProvider.FromResource(
                    R.string.pref_location_continueOnPhone,
                  )
                preConfirmationConfig = null
              }
            // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on an application
            // context rather than an Activity.
            action = {
              val intent =
                Intent("com.google.android.wearable.assistant.RTT_NUDGE_ACTIVITY_ACTION")
                  .setPackage("com.google.android.wearable.assistant")
                  .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  .putExtra("should_suppress_toast", true)
              application.startActivity(intent)
            }
          }
        // Once the oobe is no longer visible, clear the subtitle of the button.
        coroutineScope.launch {
          // Reading the current value first avoids suspending when the flow is already hidden: if
          // it is false, the summary is cleared at once; if it is true, first waits for the next
          // false emission.
          if (oobeFlow.oobeVisible.value) {
            oobeFlow.oobeVisible.first { visible -> !visible }
          }
          // copy keeps the title and icon and changes only the summary.
          adapter.emitUiState { it.copy(summary = null) }
        }
      }
  }
}
