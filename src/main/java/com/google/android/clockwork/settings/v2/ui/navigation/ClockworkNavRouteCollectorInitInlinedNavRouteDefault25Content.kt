/*
 * Composes one screen by remembering a supplier that binds the factory to the current
 * ViewModelContext and passing that supplier to the outline's content. The supplier is rebuilt
 * only when either input changes or nothing is remembered yet. The factory itself is not called
 * here.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import androidx.compose.runtime.Composer
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel

class ClockworkNavRouteCollectorInitInlinedNavRouteDefault25Content : Function3<ViewModelContext, Composer, Int, Unit> {
    lateinit var viewModelFactory: (ViewModelContext) -> Any?

    override fun invoke(viewModelContext: ViewModelContext, composer: Composer, no: Int) {
        // The non-short-circuit or makes both checks always run, so each one keeps its own
        // composer slot in step.
        val invalid = composer.changed(viewModelFactory) or composer.changedInstance(viewModelContext)
        val rememberedValue = composer.rememberedValue()
        val value = 
                if (invalid || rememberedValue === Composer.Empty) {
                    ClockworkNavRouteCollectorInitInlinedNavRouteDefault25ViewModelLambda().apply {
                        viewModelFactory = this@ClockworkNavRouteCollectorInitInlinedNavRouteDefault25Content.viewModelFactory
                        this.viewModelContext = viewModelContext
                    }.also { it: ClockworkNavRouteCollectorInitInlinedNavRouteDefault25ViewModelLambda ->
                        composer.updateRememberedValue(it)
                    }
                } else {
                    rememberedValue
                }
        // The remembered value is either the new supplier or the one stored on an earlier
        // composition.
        ClockworkNavRouteCollectorInitInlinedNavRouteOutline.content(value as Function0<PreferenceListScreenViewModel>, composer, 0)
    }
}
