/*
 * Defers view model creation: invoke calls the stored factory with the stored context and casts
 * the result to PreferenceListScreenViewModel.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

internal class ScreenRouteModel2 : Function0<ViewModelBase> {
  public lateinit var viewModelFactory: Function1<ViewModelContext, ViewModelBase>

  public lateinit var viewModelContext: ViewModelContext

  /**
   * Both fields must be set first; any other ViewModelBase subtype from the factory throws
   * ClassCastException here.
   */
  override operator fun invoke(): PreferenceListScreenViewModel = viewModelFactory(viewModelContext) as PreferenceListScreenViewModel
}
