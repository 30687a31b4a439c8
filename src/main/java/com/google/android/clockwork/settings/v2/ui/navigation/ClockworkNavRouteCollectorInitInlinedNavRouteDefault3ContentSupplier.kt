/*
 * Defers view-model creation until invoked. Each invoke runs the factory on the captured context
 * again, so any reuse of instances is up to the factory.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

/**
 * Creates the screen's view model from the captured [viewModelContext].
 */
public class ClockworkNavRouteCollectorInitInlinedNavRouteDefault3ContentSupplier(
  private val viewModelFactory: @ExtensionFunctionType Function1<ViewModelContext, Object>,
  private val viewModelContext: ViewModelContext,
) : Function0<PreferenceListScreenViewModel> {
  public override fun invoke(): PreferenceListScreenViewModel {
    // Any result that is not a PreferenceListScreenViewModel makes this cast throw.
    return viewModelFactory(viewModelContext) as PreferenceListScreenViewModel
  }
}
