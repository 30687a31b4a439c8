/*
 * Forwards the navigation context to a newly constructed MainViewModel and sets nothing else on
 * it.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.viewmodel.screens.main.MainViewModel

internal object MainViewModelFactory : (ViewModelContext) -> Any {
  override fun invoke(context: ViewModelContext): Any = MainViewModel(context)
}
