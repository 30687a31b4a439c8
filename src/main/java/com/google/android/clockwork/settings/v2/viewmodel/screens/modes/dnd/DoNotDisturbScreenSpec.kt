package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

/** Title and preferences of the Do Not Disturb screen: the switch first, then customize. */
object DoNotDisturbScreenSpec {
  val screenTitle: StringResourceProvider = StringResourceProvider.FromResource(R.string.pref_dndTitle)
  val preferenceFactories: List<PreferenceFactory> =
    listOf(DoNotDisturbSwitchPreference, DoNotDisturbCustomizePreference.Companion)
}
