/*
 * Renders a settings route: invoke wraps the stored factory and the given context in a remembered
 * ScreenRouteModel1 and hands it to SettingsScreenLauncher.show, which passes it to SettingsScreen
 * as a ViewModelBase.Factory.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase

internal class ScreenRouteContent1 {
  /**
   * Must be assigned before invoke runs, otherwise reading this lateinit field throws.
   */
  public lateinit var viewModelFactory: Function1<ViewModelContext, ViewModelBase>

  @Composable
  operator fun invoke(context: ViewModelContext): Unit {
    val viewModelFactory = viewModelFactory
    // Keeps the same model source until the factory or the context changes.
    val model = remember(viewModelFactory, context) {
      val model = ScreenRouteModel1()
      model.viewModelFactory = viewModelFactory
      model.viewModelContext = context
      model
    }
    SettingsScreenLauncher.show(model)
  }
}
