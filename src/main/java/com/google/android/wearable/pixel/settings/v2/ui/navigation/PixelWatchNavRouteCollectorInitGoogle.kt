/*
 * Builds the Google screen's view model. The Magic Cue entry depends on a boolean from the watch's
 * settings provider, read when the view model is built. The other five entries are fixed.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.AccountSettingPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.AssistantSettingPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.BackupSettingPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.ParentalControlPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.google.PasswordManagerPreference
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.google.MagicCuePreference
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.google.PixelWatchGoogleViewModel

/** Creates the Google screen: the base entries, with the Magic Cue entry after the assistant when it is available. */
public object PixelWatchNavRouteCollectorInitGoogle : (ViewModelContext) -> PixelWatchGoogleViewModel {
  /**
   * Each call builds a new view model and reads the setting again, so a screen created after the
   * setting changes reflects the new value.
   */
  override fun invoke(context: ViewModelContext): PixelWatchGoogleViewModel =
    PixelWatchGoogleViewModel().also {
      it.viewModelContext = context
      // The title string takes no format arguments.
      it.screenTitle = StringResourceProvider.FromResource(R.string.main_google, emptyList())
      // Read once, when the view model is built; an unset setting hides the entry.
      val magicCueAvailable =
        PixelWatchBooleanSetting(context.application.contentResolver, PixelWatchGlobalSettings.Google.MAGIC_CUE_AVAILABLE, false).value
      // With the setting true, the list is assistant, Magic Cue, account, password manager,
      // parental control, backup. With false or unset, it is the same list without Magic Cue.
      it.preferenceFactories =
        buildList {
          // The assistant always comes first, so Magic Cue is second when it is shown.
          add(AssistantSettingPreference.Companion)
          if (magicCueAvailable) {
            add(MagicCuePreference)
          }
          add(AccountSettingPreference.Companion)
          add(PasswordManagerPreference.Companion)
          add(ParentalControlPreference.Companion)
          add(BackupSettingPreference.Companion)
        }
    }
}
