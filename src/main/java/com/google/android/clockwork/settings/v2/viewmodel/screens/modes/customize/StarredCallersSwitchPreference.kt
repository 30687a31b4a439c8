/*
 * Maps one switch onto which callers a zen rule lets through. The companion factory resolves the
 * NotificationManager, the shared key, and the ZenRuleProvider, then builds the item with a key
 * suffix and an initial state read from the rule's calls category. On toggle, the boolean is
 * translated into a people type, written into a copy of the rule's policy, saved through
 * NotificationManager.updateAutomaticZenRule, and reflected in the adapter's UI state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize

import android.app.NotificationManager
import android.service.notification.ZenPolicy

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

class StarredCallersSwitchPreference : SwitchButtonPreference() {

  private lateinit var zenRuleProvider: ZenRuleProvider
  private lateinit var notificationManager: NotificationManager
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState

  override fun onCheckChanged(isChecked: Boolean) {
    // Checking limits calls to starred contacts (PEOPLE_TYPE_STARRED). Unchecking sets
    // PEOPLE_TYPE_NONE, which blocks calls rather than leaving the people type unset.
    val allowCallsFrom = if (isChecked) ZenPolicy.PEOPLE_TYPE_STARRED else ZenPolicy.PEOPLE_TYPE_NONE
    val zenRule = zenRuleProvider.zenRule
    // Only the calls setting is replaced in the copied policy, so other categories already on the
    // rule stay unchanged.
    zenRule.zenPolicy =
      ZenPolicy.Builder(zenRule.zenPolicy).allowCalls(allowCallsFrom).build()
    // Saving happens before the UI emit, so the switch reflects the new value only once the update
    // call has returned without throwing.
    notificationManager.updateAutomaticZenRule(
      zenRuleProvider.zenRuleId,
      zenRule,
      /* fromUser= */ true,
    )

    adapter.emitUiState { uiState ->
      uiState.copy(isChecked = isChecked)
    }
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference? {
      // A null system service triggers the !! and aborts creation with a NullPointerException.
      val notificationManager = context.application.getSystemService(NotificationManager::class.java)!!
      val prefKeys =
        context.sharedResources[PrefKeys::class] as? PrefKeys
          ?: error("Missing required shared resource: ${PrefKeys::class.simpleName}. Was it registered in createSharedResources()?")
      val key = prefKeys.key
      val zenRuleProvider =
        context.sharedResources[ZenRuleProvider::class] as? ZenRuleProvider
          ?: error("Missing required shared resource: ${ZenRuleProvider::class.simpleName}. Was it registered in createSharedResources()?")

      return StarredCallersSwitchPreference().apply {
        this.notificationManager = notificationManager
        this.zenRuleProvider = zenRuleProvider
        // For example, a shared key of modeA becomes modeA_starredCallers.
        this.key = "${key}_starredCallers"

        // The initial check compares the calls category state with STATE_ALLOW. A null policy, or
        // any other state, leaves the switch unchecked.
        val hasStarredCallers = zenRuleProvider.zenRule.zenPolicy?.priorityCategoryCalls ==
          ZenPolicy.STATE_ALLOW

        this.initialState =
          SwitchButtonUiState(
            isChecked = hasStarredCallers,
            title = StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeStarredCallers, emptyList()),
          )
      }
    }
  }
}
