/*
 * Builds the settings button that chooses whether new notifications appear immediately or only
 * after a tap or tilt, stored as the system int-backed boolean
 * "enable_notification_without_tap_or_tilt" (default false). The private constructor leaves the
 * companion's create as the only way to get an instance, and it assigns every lateinit field.
 * Clicking opens a selection dialog whose radio group reads and writes that setting. A coroutine
 * watches the same setting and rewrites the button summary with the matching option label.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonSelectionGroup
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import kotlinx.coroutines.launch

class ShowNewNotificationsPreference private constructor() : ButtonPreference() {

  private lateinit var notificationSetting: IntBackedBooleanSetting

  override lateinit var key: String
  override lateinit var initialState: ButtonItemAdapter.ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior.ShowSelectionDialog
  private lateinit var selectionBehavior: RadioButtonSelectionGroup

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val application = context.application
      val coroutineScope = context.coroutineScope
      // Setting backing the radio group; the preference observes its own instance below.
      val radioGroupSetting = application.contentResolver.getSettings()
        .system.intBackedBoolean("enable_notification_without_tap_or_tilt", false)
      // The group starts from the setting's current value, and the callback writes the picked
      // option back; the cast to Boolean throws if an option supplies a non-Boolean value.
      val selectionBehavior =
        RadioButtonSelectionGroup(
          application = application,
          coroutineScope = coroutineScope,
          selectionValueState = radioGroupSetting
            .asStateFlow(coroutineScope, initialValue = radioGroupSetting.value),
          optionSelectedCallback = { radioGroupSetting.value = it as Boolean },
          options = listOf(
            ShowNewNotificationsAfterTapOrTiltPreference.Companion,
            ShowNewNotificationsImmediatelyPreference.Companion
          )
        )
      // All lateinit properties are set inside this apply block before the instance is returned,
      // so callers never see an uninitialized one.
      return ShowNewNotificationsPreference().apply {
        this.selectionBehavior = selectionBehavior
        key = PrefKeys.SHOW_NEW_NOTIFICATIONS.key
        initialState = ButtonItemAdapter.ButtonUiState(
          title = StringResourceProvider.fromResource(R.string.pref_show_new_notifications_group)
        )
        // The dialog gets the same group instance stored in the field, so the dialog's choices and
        // the summary labels come from one source.
        clickBehavior = ButtonClickBehavior.ShowSelectionDialog().apply {
          adapter = SelectionDialogAdapter(
            name = "SHOW_NEW_NOTIFICATIONS",
            titleText = StringResourceProvider.fromResource(R.string.pref_show_new_notifications_group),
            messageText = null,
            selectionBehavior = selectionBehavior
          )
        }
        notificationSetting = application.contentResolver.getSettings()
          .system
          .intBackedBoolean("enable_notification_without_tap_or_tilt", false)
        // Collection runs in the context's scope and lasts as long as it does; each emission
        // copies the UI state, changing only the summary and keeping the title.
        coroutineScope.launch {
          notificationSetting.observe().collect { value ->
            adapter.emitUiState {
              it.copy(summary = selectionBehavior.getLabelFor(value))
            }
          }
        }
      }
    }
  }
}
