/*
 * Holds a receiver-style factory and a context, and on each invoke applies the factory to that
 * context, returning whatever the factory produces.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

/** Creates the view model by applying [viewModelFactory] to [viewModelContext]. */
class ClockworkNavRouteCollectorInitInlinedNavRouteDefault9ContentViewModelFactory :
    Function0<PreferenceListScreenViewModel> {
  /**
   * Both lateinit fields must be assigned before invoke, because reading either one unset throws
   * UninitializedPropertyAccessException. The route content sets them right after construction.
   */
  lateinit var viewModelFactory:
      ViewModelContext.() -> PreferenceListScreenViewModel
  lateinit var viewModelContext: ViewModelContext

  override operator fun invoke(): PreferenceListScreenViewModel =
      viewModelFactory(viewModelContext)
}
