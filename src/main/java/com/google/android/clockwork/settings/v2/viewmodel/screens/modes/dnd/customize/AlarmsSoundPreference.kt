/*
 * Shows a switch for whether the Do Not Disturb policy lets alarms play sound, and writes changes
 * back to the system notification policy. The companion factory reads the live policy to build the
 * first switch state. It then subscribes to notification-policy broadcasts so that update re-syncs
 * the switch whenever the policy changes. Toggling runs onCheckChanged, which combines the new
 * sound choice with the current alarms vibration bit, builds a new policy and applies it. The
 * factory assigns notificationManager before either method can run.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.customize

import android.app.NotificationManager

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.extension.clone
import com.google.android.clockwork.settings.v2.viewmodel.extension.getNewAllowSoundForPriorityCategory
import com.google.android.clockwork.settings.v2.viewmodel.extension.getNewPrioritiesCategories
import com.google.android.clockwork.settings.v2.viewmodel.flows.BroadcastReceiverFlowConfig
import com.google.android.clockwork.settings.v2.viewmodel.flows.broadcastReceiverFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback

/**
 * A single bit flag; every check below ANDs it with a policy bitmask and treats any nonzero result
 * as "allowed".
 */
private const val alarmsCategory = NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS

/** A preference item to configure sound for PriorityCategories.PRIORITY_CATEGORY_ALARMS. */
class AlarmsSoundPreference : SwitchButtonPreference() {
  override lateinit var key: String
  private lateinit var notificationManager: NotificationManager
  override lateinit var initialState: SwitchButtonUiState

  override fun onCheckChanged(isChecked: Boolean) {
    val oldPolicy = notificationManager.notificationPolicy
    // Vibration is read from the live policy because it alone decides whether the category
    // survives sound being turned off. For example, with isChecked false and the alarms vibration
    // bit set, true is passed below and alarms stay a priority category.
    val newAllowVibration = (oldPolicy.allowVibrationForPriorityCategory and alarmsCategory) != 0
    val currentPolicy = notificationManager.notificationPolicy
    // The category stays enabled while either sound or vibration is allowed.
    val newPriorityCategories =
      currentPolicy.getNewPrioritiesCategories(isChecked || newAllowVibration, alarmsCategory)
    // Sets or clears the alarms bit in the sound mask according to the new switch value.
    val newAllowSound = currentPolicy.getNewAllowSoundForPriorityCategory(isChecked, alarmsCategory)
    val newPolicy =
      currentPolicy.clone(
        newPrioritiesCategories = newPriorityCategories,
        newAllowSoundForPriorityCategory = newAllowSound,
      )
    // Nothing is emitted to the UI here; the switch state is refreshed by update when the policy
    // broadcast arrives.
    notificationManager.setNotificationPolicy(newPolicy)
  }

  /**
   * For example, a sound mask that contains the alarms bit yields isChecked true. Only isChecked
   * is replaced, so title and icon stay as built in create.
   */
  private fun update(notificationPolicy: NotificationManager.Policy) {
    val allowSound = (alarmsCategory and notificationPolicy.allowSoundForPriorityCategory) != 0
    adapter.emitUiState { oldState -> oldState.copy(isChecked = allowSound) }
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val application = context.application
      // The !! throws at creation if the system service is unavailable.
      val notificationManager = application.getSystemService(NotificationManager::class.java)!!
      val preference =
        AlarmsSoundPreference().apply {
          this.notificationManager = notificationManager
          // Shares its prefix with the vibration switch, and the suffix keeps the two keys
          // distinct.
          key = PrefKeys.MODE_DO_NOT_DISTURB_OPTIONS_ALARM_PREFIX.key + "Sound"
          // Taken from the policy at creation time so the switch is correct before any broadcast
          // arrives.
          val currentAlarmsSoundState =
            (notificationManager.notificationPolicy.allowSoundForPriorityCategory and
              alarmsCategory) != 0
          val title =
            StringResourceProvider.fromResource(R.string.pref_priorityModeCustomizeAlarmSound)
          val icon = IconProvider.FromResource(R.drawable.ic_cc_settings_ring)
          initialState =
            SwitchButtonUiState(isChecked = currentAlarmsSoundState, title = title, icon = icon)
        }
      val flow =
        broadcastReceiverFlow(
          application,
          BroadcastReceiverFlowConfig.NotificationPolicyConfig(notificationManager),
        )
      // Collection runs in the context's coroutine scope, so policy updates reach this preference
      // only while that scope is active.
      coroutineScope.collectFlowsToCallback(flow, preference::update)
      return preference
    }
  }
}
