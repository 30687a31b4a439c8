/*
 * A screen view model with no logic of its own. Its context, title and preference factories are
 * lateinit, and they must be set before the base class reads them.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.location

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

/** The location screen; its title and preferences are assigned by LocationViewModelFactory. */
class LocationViewModel : PreferenceListScreenViewModel() {
  override lateinit var viewModelContext: ViewModelContext
  override lateinit var screenTitle: StringResourceProvider
  override lateinit var preferenceFactories: List<PreferenceFactory>
}
