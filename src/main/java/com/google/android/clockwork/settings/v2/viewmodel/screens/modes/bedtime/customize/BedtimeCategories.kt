package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.MediaSoundsSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.RepeatCallersSwitchPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.StarredCallersSwitchPreference

/** Categories for Bedtime Customize screen. */
object BedtimeCategories {

  /**
   * listOf keeps this order, so StarredCallers, RepeatCallers, then MediaSounds is the order given
   * to the category. AlarmsCategory is not built against this host's ZenPolicy (see the README).
   */
  val CUSTOMIZE =
    PreferenceGroup.createCategory(
      categoryLabel = StringResourceProvider.FromResource(R.string.pref_priorityModeCustomizeLabel),
      preferenceFactories =
        listOf(
          StarredCallersSwitchPreference,
          RepeatCallersSwitchPreference,
          MediaSoundsSwitchPreference,
        ),
    )
}
