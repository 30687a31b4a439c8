/*
 * Defines the button that lets the user edit the bedtime schedule on the phone. A click shows an
 * open-on-phone dialog, and confirming it runs the action, which launches a coroutine in the given
 * scope. That coroutine sends a bedtime-schedule deeplink remote event through
 * RemoteEventsMessenger and waits for the result. Failures are logged rather than rethrown, so
 * they never propagate out of the launched coroutine.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.api.common.remoteevent.RemoteEventType
import com.google.android.clockwork.settings.common.RemoteEventsMessenger
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.OpenOnPhoneDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.extension.await
import com.google.android.libraries.wear.remoteevent.data.BedtimeScheduleDeeplinkRemoteEvent
import kotlinx.coroutines.launch

class BedtimeScheduleEditPreference(
    private val scope: CoroutineScope,
    private val remoteEventsMessenger: RemoteEventsMessenger,
    override val key: String,
    override val initialState: ButtonItemAdapter.ButtonUiState,
) : ButtonPreference() {
    // Shows the open-on-phone dialog and sends the deeplink event to the phone on confirmation.
    override val clickBehavior: ButtonClickBehavior.ShowOpenOnPhoneDialog =
        ButtonClickBehavior.ShowOpenOnPhoneDialog().apply {
            // The dialog adapter is built once, when the preference is constructed, and is reused
            // on every click.
            adapter =
                OpenOnPhoneDialogAdapter("BEDTIME_SCHEDULE_EDIT").apply {
                    messageText =
                        StringResourceProvider.FromResource(
                            R.string.pref_bedtimeScheduleEdit,
                            emptyList(),
                        )
                    preConfirmationConfig = null
                }
            // Passing a function reference means the send runs only when the dialog's action is
            // invoked, not when the click behavior is built.
            action = ::sendBedtimeScheduleDeeplinkRemoteEvent
        }

    private fun sendBedtimeScheduleDeeplinkRemoteEvent() {
        // launch returns at once, so the dialog action does not block while the event is sent.
        scope.launch {
            try {
                // await suspends until the send completes, so a failure raised while waiting lands
                // in the catch below.
                remoteEventsMessenger
                    .sendRemoteEvent(
                        BedtimeScheduleDeeplinkRemoteEvent(
                            RemoteEventType.EVENT_TYPE_BEDTIME_SCHEDULE_DEEPLINK
                        ),
                        3,
                    )
                    .await()
            } catch (exception: Exception) {
                // The error is only logged; this code gives the user no retry and no message.
                Log.e(
                    "BedtimeScheduleEditPreference",
                    "Failed to send bedtime schedule deeplink remote event",
                    exception,
                )
            }
        }
    }
}
