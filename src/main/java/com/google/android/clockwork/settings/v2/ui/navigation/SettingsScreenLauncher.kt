package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.Composable

import com.google.android.clockwork.settings.v2.ui.composable.SettingsScreen
import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase

/**
 * Shows the settings screen for the view model returned by the given factory.
 */
public object SettingsScreenLauncher {
  /**
   * Show itself does not call the factory; it only hands it on to ViewModelBase.Factory.
   */
  @Composable
  public fun show(factory: () -> ViewModelBase): Unit {
    SettingsScreen(ViewModelBase.Factory(factory))
  }
}
