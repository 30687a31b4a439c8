/*
 * Assembles the do-not-disturb customization view model. Each call creates a new instance, binds
 * it to the context and gives it a title. Its factory list nests three preferences inside a titled
 * category built by PreferenceGroup.createCategory, followed by a separate alarms category
 * factory.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.customize.DoNotDisturbAlarmsCategory
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.customize.DoNotDisturbCustomizeViewModel
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.customize.MediaSoundsPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.customize.RepeatCallersPreference
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.customize.StarredCallersPreference

internal object DoNotDisturbCustomizeViewModelFactory : (ViewModelContext) -> Any {
  override fun invoke(context: ViewModelContext): Any = DoNotDisturbCustomizeViewModel().apply {
    viewModelContext = context

    screenTitle = StringResourceProvider.FromResource(R.string.pref_dndTitle, emptyList())
    // There are two top-level entries rather than four. The starred-callers, repeat-callers and
    // media-sounds factories sit inside the options category in that order, and the alarms
    // category, supplied through its companion object, comes after it.
    preferenceFactories = listOf(
      PreferenceGroup.createCategory(
        StringResourceProvider.FromResource(R.string.pref_dndOptions, emptyList()),
        listOf(StarredCallersPreference, RepeatCallersPreference, MediaSoundsPreference)
      ),
      DoNotDisturbAlarmsCategory.Companion
    )
  }
}
