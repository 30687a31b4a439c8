/*
 * Defers view model creation: invoke calls the stored factory with the stored context and casts
 * the result to DialogViewModel.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.ViewModelBase
import com.google.android.clockwork.settings.v2.viewmodel.base.DialogViewModel

internal class DialogRouteModel2 : Function0<ViewModelBase> {
  public lateinit var viewModelFactory: Function1<ViewModelContext, ViewModelBase>

  public lateinit var viewModelContext: ViewModelContext

  /**
   * Both fields must be set first; a result that is not a DialogViewModel throws
   * ClassCastException here.
   */
  override operator fun invoke(): DialogViewModel = viewModelFactory(viewModelContext) as DialogViewModel
}
