/*
 * Wraps the assigned viewModelFactory and the given ViewModelContext into a remembered
 * PixelWatchNavRouteCollectorScreenFactory and hands it to ClockworkNavRouteScreen.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.clockwork.settings.v2.ui.navigation.ClockworkNavRouteScreen
import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext

internal class PixelWatchNavRouteCollectorScreen(
    private val classId: Byte
) {

    /**
     * Must be assigned before invoke is first composed, or reading it throws.
     */
    lateinit var viewModelFactory: (ViewModelContext) -> Any?

    @Composable
    operator fun invoke(context: ViewModelContext) {
        val screenFactory =
            remember(viewModelFactory, context) {
                PixelWatchNavRouteCollectorScreenFactory(classId).apply {
                    viewModelContext = context
                    viewModelFactory = this@PixelWatchNavRouteCollectorScreen.viewModelFactory
                }
            }

        ClockworkNavRouteScreen(screenFactory)
    }
}
