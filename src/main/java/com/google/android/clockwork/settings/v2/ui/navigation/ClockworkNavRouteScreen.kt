package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.Composable
import com.google.android.clockwork.settings.v2.ui.composable.PreferenceListScreen
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

/** The screen of a route built from a preference-list view model made by [viewModelFactory]. */
@Composable
fun ClockworkNavRouteScreen(viewModelFactory: () -> PreferenceListScreenViewModel) {
  PreferenceListScreen(viewModelFactory)
}
