/*
 * Exposes the device's default ringtone as a flow of RingtoneState values. The flow watches the
 * ringtone system setting and sends the current state at once. It then sends a fresh state on each
 * change, and stops watching when collection ends. fetchCurrentState builds every state and falls
 * back to noneLabel when no ringtone resolves.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.app.Application
import android.database.ContentObserver
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.google.android.apps.wearable.settings.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RingtoneDataSource(val application: Application) {

    /**
     * The conflated buffer means a slow collector receives only the newest state, and intermediate
     * states are dropped.
     */
    val ringtoneFlow: Flow<RingtoneState> =
        callbackFlow {
                val handler = Handler(Looper.getMainLooper())
                val observer =
                    object : ContentObserver(handler) {
                        override fun onChange(selfChange: Boolean) {
                            // onChange runs on the main looper, and launching in the producer
                            // scope moves the ringtone lookup onto the IO dispatcher given by
                            // flowOn.
                            launch { send(fetchCurrentState()) }
                        }
                    }

                val uri = Settings.System.getUriFor(Settings.System.RINGTONE)
                application.contentResolver.registerContentObserver(uri, false, observer)
                // Sending the state once here lets collectors see a value before any setting
                // change happens.
                trySend(fetchCurrentState())

                awaitClose { application.contentResolver.unregisterContentObserver(observer) }
            }
            .flowOn(Dispatchers.IO)
            .buffer(Channel.CONFLATED)

    val noneLabel = application.getString(R.string.ringtone_silent)

    fun fetchCurrentState(): RingtoneState {
        val ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(application, RingtoneManager.TYPE_RINGTONE)
        val ringtone = ringtoneUri?.let { RingtoneManager.getRingtone(application, it) }
        // If the URI is null or no ringtone is found, the title becomes the silent label.
        val title = ringtone?.getTitle(application) ?: noneLabel

        return RingtoneState(uri = ringtoneUri, title = title)
    }
}
