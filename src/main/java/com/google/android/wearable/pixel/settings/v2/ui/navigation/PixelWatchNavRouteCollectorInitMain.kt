package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.main.PixelWatchMainViewModel

/** Creates the main list's view model; like the base main list, it takes the context in its constructor. */
public object PixelWatchNavRouteCollectorInitMain : (ViewModelContext) -> PixelWatchMainViewModel {
  override fun invoke(context: ViewModelContext): PixelWatchMainViewModel = PixelWatchMainViewModel(context)
}
