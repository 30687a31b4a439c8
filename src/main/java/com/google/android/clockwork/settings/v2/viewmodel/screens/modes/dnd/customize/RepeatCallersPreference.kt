/*
 * Backs a do-not-disturb switch that lets repeat callers through by toggling the repeat-callers
 * priority category in the system notification policy. The companion factory creates the
 * preference, wires in the NotificationManager, takes the initial checked state from the current
 * policy, and listens for notification-policy broadcasts to keep the switch current. Flipping the
 * switch runs onCheckChanged, which rebuilds the live policy with this one category changed and
 * stores it back.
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

class RepeatCallersPreference : SwitchButtonPreference() {
  /**
   * Assigned in create before the instance leaves the factory; onCheckChanged relies on that order
   * and throws UninitializedPropertyAccessException if it runs first.
   */
  private lateinit var notificationManager: NotificationManager

  override fun onCheckChanged(isChecked: Boolean) {
    // The policy is fetched fresh on every toggle, so the copy starts from whatever the system
    // holds now, including changes made after create ran.
    val notificationPolicy = notificationManager.notificationPolicy
    // The category mask and the sound and vibration values are each computed from the same current
    // policy with the same isChecked flag and the repeat-callers category.
    val newPolicy = notificationPolicy.clone(
      newPriorityCategories = notificationPolicy
        .getNewPrioritiesCategories(allowEntireCategory = isChecked,
                                    category = Policy.PRIORITY_CATEGORY_REPEAT_CALLERS
        ),
      newAllowSound = notificationPolicy.getNewAllowSoundForPriorityCategory(
        isChecked, Policy.PRIORITY_CATEGORY_REPEAT_CALLERS
      ),
      newAllowVibration = notificationPolicy.getNewAllowVibrationForPriorityCategory(
        isChecked, Policy.PRIORITY_CATEGORY_REPEAT_CALLERS
      )
    )

    // The UI state is not touched here; the broadcast collector set up in create is the only path
    // that updates isChecked.
    notificationManager.notificationPolicy = newPolicy
  }

  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val application = context.application
      // If the service lookup returns null, the !! throws at creation instead of letting a null
      // reach the lateinit field.
      val notificationManager = application.getSystemService(NotificationManager::class.java)!!
      val notificationPolicy = notificationManager.notificationPolicy

      val preference = RepeatCallersPreference()
      preference.notificationManager = notificationManager
      preference.key = PrefKeys.MODE_DO_NOT_DISTURB_OPTIONS_REPEAT_CALLERS.key
      // The bit test picks out the repeat-callers flag alone: when priorityCategories holds that
      // flag plus others, the AND is nonzero and the switch starts checked; without it, the result
      // is 0 and the switch starts unchecked.
      preference.initialState =
        SwitchButtonUiState(
          isChecked =
          (notificationPolicy.priorityCategories and Policy.PRIORITY_CATEGORY_REPEAT_CALLERS) != 0,
          title = FromResource(R.string.pref_priorityModeCustomizeRepeatCallers, emptyList())
        )

      // The callback repeats the bit test against each newly delivered policy and changes only
      // isChecked through copy, leaving the title as initialState set it.
      coroutineScope.collectFlowsToCallback(
        broadcastReceiverFlow(
          application = application,
          broadcastReceiverConfig = BroadcastReceiverFlowConfig.NotificationPolicyConfig(
            notificationManager
          ),
        )
      ) { newPolicy ->
        preference.adapter.emitUiState { oldState ->
          oldState.copy(
            isChecked =
            (newPolicy.priorityCategories and Policy.PRIORITY_CATEGORY_REPEAT_CALLERS) != 0
          )
        }
      }

      return preference
    }
  }
}
