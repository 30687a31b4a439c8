/*
 * Renders a dialog route: invoke wraps the stored factory and the given context in a remembered
 * DialogRouteModel2 and passes it to DialogScreen inside a ViewModelBase.Factory.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.google.android.clockwork.settings.v2.ui.composable.DialogScreen
import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase

internal class DialogRouteContent2 {
  /**
   * Must be assigned before invoke runs, otherwise reading this lateinit field throws.
   */
  public lateinit var viewModelFactory: Function1<ViewModelContext, ViewModelBase>

  @Composable
  operator fun invoke(context: ViewModelContext): Unit {
    // Reading the field once makes it a remember key, so a newly assigned factory yields a fresh
    // model at the next recomposition.
    val viewModelFactory = viewModelFactory
    // Keeps the same model source until the factory or the context changes.
    val model = remember(viewModelFactory, context) {
      val model = DialogRouteModel2()
      model.viewModelFactory = viewModelFactory
      model.viewModelContext = context
      model
    }
    DialogScreen(ViewModelBase.Factory(model))
  }
}
