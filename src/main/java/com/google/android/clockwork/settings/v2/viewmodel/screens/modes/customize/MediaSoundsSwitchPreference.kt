/*
 * Binds one switch to the media-sounds category of a zen rule's policy. The companion factory
 * takes the system NotificationManager and two shared resources from the PreferenceContext, builds
 * the item, and sets its starting checked state from the rule's current policy. When the user
 * flips the switch, onCheckChanged rewrites the policy, sends the updated rule through
 * NotificationManager, and then mirrors the new value into the adapter's UI state.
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

class MediaSoundsSwitchPreference : SwitchButtonPreference() {

  private lateinit var zenRuleProvider: ZenRuleProvider
  private lateinit var notificationManager: NotificationManager
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonUiState

  /**
   * Builds a copy of the current policy in which only media changes, so categories already set on
   * the rule are kept. The UI state is emitted only after the rule has been handed to the system.
   */
  override fun onCheckChanged(isChecked: Boolean) {
    val zenRule = zenRuleProvider.zenRule
    zenRule.zenPolicy =
      ZenPolicy.Builder(zenRule.zenPolicy).allowMedia(isChecked).build()
    notificationManager.updateAutomaticZenRule(zenRuleProvider.zenRuleId, zenRule, /* fromUser= */ true)

    adapter.emitUiState { uiState ->
      uiState.copy(isChecked = isChecked)
    }
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference? {
      // The !! throws a NullPointerException when getSystemService returns null, so creation fails
      // instead of producing a switch that cannot save.
      val notificationManager = context.application.getSystemService(NotificationManager::class.java)!!
      val prefKeys =
        context.sharedResources[PrefKeys::class] as? PrefKeys
          ?: error("Missing required shared resource: ${PrefKeys::class.simpleName}. Was it registered in createSharedResources()?")
      val key = prefKeys.key
      val zenRuleProvider =
        context.sharedResources[ZenRuleProvider::class] as? ZenRuleProvider
          ?: error("Missing required shared resource: ${ZenRuleProvider::class.simpleName}. Was it registered in createSharedResources()?")

      return MediaSoundsSwitchPreference().apply {
        this.notificationManager = notificationManager
        this.zenRuleProvider = zenRuleProvider
        // The suffix keeps this switch's key apart from its siblings under the same shared key.
        // For example, a shared key of modeA gives modeA_mediaSounds.
        this.key = "${key}_mediaSounds"

        // A null policy, or any media state other than STATE_ALLOW, starts the switch unchecked.
        val hasMedia = zenRuleProvider.zenRule.zenPolicy?.priorityCategoryMedia ==
          ZenPolicy.STATE_ALLOW

        this.initialState =
          SwitchButtonUiState(
            isChecked = hasMedia,
            title = StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeMediaSounds, emptyList()),
          )
      }
    }
  }
}
