package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.Composer
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

/** Route content: remembers a view model provider for the context and shows the screen. */
class ClockworkNavRouteCollectorInitInlinedNavRouteDefault9Content(
    val viewModelFactory: ViewModelContext.() -> PreferenceListScreenViewModel
) : Function3<ViewModelContext, Composer, Int, Unit> {
  /**
   * Called with the route's context and the composer; the screen gets 0 as its change flags.
   */
  override operator fun invoke(
      viewModelContext: ViewModelContext,
      composer: Composer,
      changed: Int
  ) {
      val factory = viewModelFactory
      // The remembered provider is rebuilt when the factory or the context changes.
      val invalid = composer.changed(factory) or composer.changedInstance(viewModelContext)
      var viewModelProvider = composer.rememberedValue()
      // Composer.Empty means nothing is remembered yet, as on first composition; either case
      // builds a new provider.
      if (invalid || viewModelProvider === Composer.Empty) {
        val provider = ClockworkNavRouteCollectorInitInlinedNavRouteDefault9ContentViewModelFactory()
        provider.viewModelFactory = factory
        provider.viewModelContext = viewModelContext
        viewModelProvider = provider
        // Remembering the provider passes the same lambda to the screen on recomposition until the
        // factory or context changes.
        composer.updateRememberedValue(viewModelProvider)
      }
      // rememberedValue returns Any?, and this slot is only written with the provider built above.
      @Suppress("UNCHECKED_CAST")
      PreferenceListScreen(viewModelProvider as () -> PreferenceListScreenViewModel, composer, 0)
  }
}
