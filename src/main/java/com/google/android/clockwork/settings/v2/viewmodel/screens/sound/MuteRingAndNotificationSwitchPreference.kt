/*
 * Builds a switch row that shows whether the ringer is outside normal mode and lets the user
 * switch it between vibrate and normal. The factory fetches AudioManager, sets the key and title,
 * then launches a coroutine that collects a broadcast-driven flow of ringer modes for
 * INTERNAL_RINGER_MODE_CHANGED_ACTION, using that same AudioManager. Each emitted mode becomes
 * isChecked, and any mode other than normal counts as checked. onCheckChanged only ever sets
 * vibrate or normal, and it leaves the UI state to the flow.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound

import android.media.AudioManager
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.`BroadcastReceiverFlowConfig$AudioManagerRingerModeConfig`
import com.google.android.clockwork.settings.v2.viewmodel.flows.broadcastReceiverFlow
import kotlinx.coroutines.launch

class MuteRingAndNotificationSwitchPreference: SwitchButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
  /**
   * Assigned first in create, because both onCheckChanged and the flow configuration read it.
   */
  lateinit var audioManager: AudioManager

  // Muting puts the ringer into vibrate mode; unmuting restores normal mode.
  override fun onCheckChanged(checked: Boolean) {
    audioManager.ringerModeInternal = if (checked) {
      AudioManager.RINGER_MODE_VIBRATE
    } else {
      AudioManager.RINGER_MODE_NORMAL
    }
  }

  companion object: PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val application = context.application
      val coroutineScope = context.coroutineScope
      // The pref label lets the nested apply on the flow config reach this preference's
      // audioManager, since inside that block a bare this refers to the config object.
      return MuteRingAndNotificationSwitchPreference().apply pref@{
        // The !! throws if the service lookup returns null, so create fails rather than leaving
        // audioManager unset.
        audioManager = application.getSystemService(AudioManager::class.java)!!
        key = PrefKeys.MUTE_RING_AND_NOTIFICATIONS_SWITCH.key
        initialState = SwitchButtonItemAdapter.SwitchButtonUiState(title = StringResourceProvider.FromResource(R.string.pref_muteRingerAndNotifications, emptyList()))
        coroutineScope.launch {
          broadcastReceiverFlow<Int>(application, `BroadcastReceiverFlowConfig$AudioManagerRingerModeConfig`().apply {
            this.audioManager = this@pref.audioManager
            this.action = AudioManager.INTERNAL_RINGER_MODE_CHANGED_ACTION
          }).collect { ringerMode ->
            adapter.emitUiState { it.copy(isChecked = ringerMode != AudioManager.RINGER_MODE_NORMAL) }
          }

        }
      }
    }
  }

}
