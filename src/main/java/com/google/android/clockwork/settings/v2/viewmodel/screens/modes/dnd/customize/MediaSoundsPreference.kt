/*
 * Backs a do-not-disturb switch that turns the media priority category on or off in the system
 * notification policy. The companion factory builds the preference, sets its starting state from
 * the media bit of the current policy, and subscribes to notification-policy broadcasts so that
 * later policy changes refresh the switch. When the user flips the switch, onCheckChanged reads
 * the live policy, derives a modified copy and writes it back through the NotificationManager that
 * create stored.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.customize

import android.app.NotificationManager
import android.app.NotificationManager.Policy

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.extension.clone
import com.google.android.clockwork.settings.v2.viewmodel.extension.getNewAllowSoundForPriorityCategory
import com.google.android.clockwork.settings.v2.viewmodel.extension.getNewAllowVibrationForPriorityCategory
import com.google.android.clockwork.settings.v2.viewmodel.extension.getNewPrioritiesCategories
import com.google.android.clockwork.settings.v2.viewmodel.flows.BroadcastReceiverFlowConfig
import com.google.android.clockwork.settings.v2.viewmodel.flows.broadcastReceiverFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback

class MediaSoundsPreference : SwitchButtonPreference() {
  /**
   * Set only by create before the preference is returned; calling onCheckChanged before that
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var notificationManager: NotificationManager

  override fun onCheckChanged(isChecked: Boolean) {
    // The policy is read again here rather than reusing the snapshot from create, so changes made
    // elsewhere since then carry into the copy and only the media-related values are recomputed.
    val notificationPolicy = notificationManager.notificationPolicy
    // All three derived values get the same isChecked flag and media category, so the categories,
    // sound and vibration settings in the written policy agree with each other.
    val newPolicy = notificationPolicy.clone(
      newPriorityCategories = notificationPolicy
        .getNewPrioritiesCategories(allowEntireCategory = isChecked,
                                    category = Policy.PRIORITY_CATEGORY_MEDIA
        ),
      newAllowSound = notificationPolicy.getNewAllowSoundForPriorityCategory(
        isChecked, Policy.PRIORITY_CATEGORY_MEDIA
      ),
      newAllowVibration = notificationPolicy.getNewAllowVibrationForPriorityCategory(
        isChecked, Policy.PRIORITY_CATEGORY_MEDIA
      )
    )

    // Nothing here updates the UI state; the switch changes only through the collector registered
    // in create.
    notificationManager.notificationPolicy = newPolicy
  }

  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val application = context.application
      // The !! turns a missing service into a NullPointerException during creation rather than a
      // failure later inside onCheckChanged.
      val notificationManager = application.getSystemService(NotificationManager::class.java)!!
      val notificationPolicy = notificationManager.notificationPolicy

      val preference = MediaSoundsPreference()
      preference.notificationManager = notificationManager
      preference.key = PrefKeys.MODE_DO_NOT_DISTURB_OPTIONS_MEDIA_SOUNDS.key
      // The AND keeps only the media bit: if priorityCategories holds the calls and media flags,
      // the result is nonzero and the switch starts on; with only the calls flag, it is 0 and the
      // switch starts off.
      preference.initialState =
        SwitchButtonUiState(
          isChecked =
          (notificationPolicy.priorityCategories and Policy.PRIORITY_CATEGORY_MEDIA) != 0,
          title = FromResource(R.string.pref_priorityModeCustomizeMediaSounds, emptyList())
        )

      // For each policy the broadcast flow delivers, copy replaces only isChecked, so the title
      // set in initialState is kept.
      coroutineScope.collectFlowsToCallback(
        broadcastReceiverFlow(
          application = application,
          broadcastReceiverConfig = BroadcastReceiverFlowConfig.NotificationPolicyConfig(
            notificationManager
          ),
        )
      ) { newPolicy ->
        preference.adapter.emitUiState { oldState ->
          oldState.copy(isChecked =
                        (newPolicy.priorityCategories and Policy.PRIORITY_CATEGORY_MEDIA) != 0)
        }
      }

      return preference
    }
  }
}
