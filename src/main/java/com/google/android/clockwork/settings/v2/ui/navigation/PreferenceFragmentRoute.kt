package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NamedNavArgument

/**
 * An implementation of [NavRoute] that launches a [Fragment].
 *
 * This route is for if you can't use a Composable screen. Bear in mind it takes a [Fragment] but
 * the route is the entire [SettingsActivity] not the content area.
 */
data class PreferenceFragmentRoute(
  val arguments: List<NamedNavArgument>,
  val createFragment: (ScreenArguments) -> Fragment,
) : NavRoute()
