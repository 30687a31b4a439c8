/*
 * Runs as the route's composable body. It keeps a supplier built from the factory and the current
 * ViewModelContext in the composer's remembered slot, then hands it to
 * ClockworkNavRouteCollectorInitInlinedNavRoute11PreferenceListObject.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.Composer
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

/**
 * Composable route content that remembers a view model supplier for the current context.
 */
public class ClockworkNavRouteCollectorInitInlinedNavRouteDefault32Content(
  private val viewModelFactory: @ExtensionFunctionType Function1<ViewModelContext, Object>,
) : Function3<ViewModelContext, Composer, Int, Unit> {
  public override fun invoke(context: ViewModelContext, `$composer`: Composer, `$changed`: Int): Unit {
    val factory = viewModelFactory
    // The non-short-circuit or makes both checks run on every pass, so the composer's recorded
    // comparisons stay aligned.
    val invalid = `$composer`.changed(factory) or `$composer`.changedInstance(context)
    var cached = `$composer`.rememberedValue()
    // The supplier is rebuilt when the slot is Empty, as on first composition, or when the factory
    // or context changed. Otherwise the same instance is reused.
    if (invalid || cached == Composer.Companion.Empty) {
      cached = ClockworkNavRouteCollectorInitInlinedNavRouteDefault32ContentSupplier(factory, context)
      `$composer`.updateRememberedValue(cached)
    }
    ClockworkNavRouteCollectorInitInlinedNavRoute11PreferenceListObject(cached as Function0<PreferenceListScreenViewModel>, `$composer`, 0)
  }
}
