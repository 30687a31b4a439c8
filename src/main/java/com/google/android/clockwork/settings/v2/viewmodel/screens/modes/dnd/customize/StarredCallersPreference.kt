/*
 * Backs a do-not-disturb switch for starred callers, which toggles the calls priority category and
 * also chooses which senders may call. The companion factory builds the preference, reads its
 * initial checked state from the calls bit of the current policy, and subscribes to
 * notification-policy broadcasts so the switch follows later changes. On a toggle, onCheckChanged
 * derives a copy of the live policy with new categories, allowed callers, sound and vibration,
 * then writes it through the stored NotificationManager.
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

class StarredCallersPreference : SwitchButtonPreference() {
  /**
   * Only create assigns this field, before returning the preference; onCheckChanged throws
   * UninitializedPropertyAccessException if called earlier.
   */
  private lateinit var notificationManager: NotificationManager

  override fun onCheckChanged(isChecked: Boolean) {
    // The current policy is read on each toggle rather than taken from create, so settings changed
    // elsewhere in the meantime are carried into the copy.
    val notificationPolicy = notificationManager.notificationPolicy
    // Unlike the other derived values, newAllowCalls is chosen directly: checked writes
    // PRIORITY_SENDERS_STARRED and unchecked writes PRIORITY_SENDERS_ANY, while
    // getNewPrioritiesCategories receives the same isChecked flag for the calls category.
    val newPolicy = notificationPolicy.clone(
      newPriorityCategories = notificationPolicy
        .getNewPrioritiesCategories(allowEntireCategory = isChecked,
                                    category = Policy.PRIORITY_CATEGORY_CALLS
        ),
      newAllowCalls = if (isChecked) Policy.PRIORITY_SENDERS_STARRED else Policy.PRIORITY_SENDERS_ANY,
      newAllowSound = notificationPolicy.getNewAllowSoundForPriorityCategory(
        isChecked, Policy.PRIORITY_CATEGORY_CALLS
      ),
      newAllowVibration = notificationPolicy.getNewAllowVibrationForPriorityCategory(
        isChecked, Policy.PRIORITY_CATEGORY_CALLS
      )
    )

    // The switch state is not changed here; the collector registered in create refreshes isChecked
    // from the broadcast policy.
    notificationManager.notificationPolicy = newPolicy
  }

  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val application = context.application
      // The !! makes a missing service fail immediately with a NullPointerException during
      // creation.
      val notificationManager = application.getSystemService(NotificationManager::class.java)!!
      val notificationPolicy = notificationManager.notificationPolicy

      val preference = StarredCallersPreference()
      preference.notificationManager = notificationManager
      preference.key = PrefKeys.MODE_DO_NOT_DISTURB_OPTIONS_STARRED_CALLERS.key
      // Only the calls category bit decides the starting state. If priorityCategories includes the
      // calls flag, the AND is nonzero and the switch starts on, whichever sender value the policy
      // holds; without that flag, it is 0 and the switch starts off.
      preference.initialState =
        SwitchButtonUiState(
          isChecked =
          (notificationPolicy.priorityCategories and Policy.PRIORITY_CATEGORY_CALLS) != 0,
          title = FromResource(R.string.pref_priorityModeCustomizeStarredCallers, emptyList())
        )

      // Each policy from the broadcast flow sets isChecked with the same calls-bit test as
      // initialState, and copy keeps the existing title.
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
                        (newPolicy.priorityCategories and Policy.PRIORITY_CATEGORY_CALLS) != 0)
        }
      }

      return preference
    }
  }
}
