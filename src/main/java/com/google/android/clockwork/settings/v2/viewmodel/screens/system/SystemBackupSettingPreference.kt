/*
 * Provides the backup entry for the system settings list by reusing the Google backup button
 * preference and changing only its initial UI state. The companion factory takes the navigator and
 * application from the PreferenceContext, wraps the application in a BackupSettingsHelper and
 * passes both to the parent class.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system

import com.google.android.clockwork.settings.BackupSettingsHelper
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.BackupSettingPreference

class SystemBackupSettingPreference(
  navigator: Navigator,
  backupSettingsHelper: BackupSettingsHelper,
) : BackupSettingPreference(navigator, backupSettingsHelper) {

  /**
   * Starts from the parent's initial state and clears only the summary; every other field stays as
   * the parent builds it.
   */
  override val initialState: ButtonUiState
    get() = super.initialState.copy(summary = null)

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val navigator = context.navigator
      val application = context.application
      val helper = BackupSettingsHelper(application)
      // The context's navigator must be non-null here, or creation throws NullPointerException.
      return SystemBackupSettingPreference(navigator!!, helper)
    }
  }
}
