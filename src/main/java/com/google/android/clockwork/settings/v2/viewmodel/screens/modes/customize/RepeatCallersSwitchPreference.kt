/*
 * Ties a switch to whether repeat callers may break through a zen rule. Creation depends on
 * PrefKeys and ZenRuleProvider being present in the context's shared resources, and fails with an
 * error naming the missing class if either is absent. Each toggle reads the provider's rule and
 * replaces its policy with a copy that changes only the repeat-callers flag. It then updates the
 * automatic rule by its id, flagged as coming from the user, and copies the checked value into the
 * adapter's emitted state.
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

class RepeatCallersSwitchPreference : SwitchButtonPreference() {

  private lateinit var zenRuleProvider: ZenRuleProvider
  private lateinit var notificationManager: NotificationManager
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState

  /**
   * The rule object is fetched fresh from the provider on each toggle, so changes made by sibling
   * switches are carried forward rather than overwritten.
   */
  override fun onCheckChanged(isChecked: Boolean) {
    val zenRule = zenRuleProvider.zenRule
    zenRule.zenPolicy =
      ZenPolicy.Builder(zenRule.zenPolicy).allowRepeatCallers(isChecked).build()
    // The third argument marks the change as made by the user.
    notificationManager.updateAutomaticZenRule(zenRuleProvider.zenRuleId, zenRule, /* fromUser= */ true)

    // Only isChecked is replaced, and the title and other fields of the current UI state stay as
    // they were.
    adapter.emitUiState { uiState ->
      uiState.copy(isChecked = isChecked)
    }
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference? {
      val notificationManager = context.application.getSystemService(NotificationManager::class.java)!!
      // The as? cast turns both a missing entry and a wrong type into null, and either case
      // reaches error().
      val prefKeys =
        context.sharedResources[PrefKeys::class] as? PrefKeys
          ?: error("Missing required shared resource: ${PrefKeys::class.simpleName}. Was it registered in createSharedResources()?")
      val key = prefKeys.key
      val zenRuleProvider =
        context.sharedResources[ZenRuleProvider::class] as? ZenRuleProvider
          ?: error("Missing required shared resource: ${ZenRuleProvider::class.simpleName}. Was it registered in createSharedResources()?")

      return RepeatCallersSwitchPreference().apply {
        this.notificationManager = notificationManager
        this.zenRuleProvider = zenRuleProvider
        // For example, a shared key of modeA yields modeA_repeatCallers.
        this.key = "${key}_repeatCallers"

        // The switch is checked only when the policy exists and its repeat-callers state equals
        // STATE_ALLOW. A null policy makes the comparison false.
        val hasRepeatCallers = zenRuleProvider.zenRule.zenPolicy?.priorityCategoryRepeatCallers ==
          ZenPolicy.STATE_ALLOW

        this.initialState =
          SwitchButtonUiState(
            isChecked = hasRepeatCallers,
            title = StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeRepeatCallers, emptyList()),
          )
      }
    }
  }
}
