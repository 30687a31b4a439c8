/*
 * Fills the watch layer's route table: each key names a screen and maps to the NavRouteProvider
 * that opens it. Most entries are PixelWatchNavRouteCollectorRoute instances set up with no
 * arguments and a view-model factory. Developer options reuse a fixed destination, and raise to
 * talk is given both a new route and a legacy route. Entries are put in ascending key order, so a
 * new key belongs in its sorted place.
 */
package com.google.android.wearable.pixel.settings.v2.ui.navigation

import com.android.settingslib.metadata.FixedArrayMap.OrderedInitializer
import com.google.android.clockwork.settings.v2.ui.navigation.NavRouteProvider
import com.google.android.clockwork.settings.v2.ui.navigation.flaggedRoute
import com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk.LegacyRaiseToTalkRoute
import java.util.function.Consumer

class PixelWatchRouteInitializerConsumer : Consumer<OrderedInitializer<String, NavRouteProvider>> {
    override fun accept(initializer: OrderedInitializer<String, NavRouteProvider>) {
        // Each route gets its own number, 0 to 12 across the table and not in key order; arguments
        // stay empty and viewModelFactory is set to the screen's factory object.
        initializer.put("BATTERY", PixelWatchNavRouteCollectorRoute(0).apply { arguments = emptyList(); viewModelFactory = PixelWatchNavRouteCollectorInitBattery })
        // A ready-made provider from NavDestinations, with no view-model factory set here.
        initializer.put("DEVELOPER_OPTIONS", NavDestinations.PwDeveloperOptions)
        initializer.put("DISPLAY", PixelWatchNavRouteCollectorRoute(5).apply { arguments = emptyList(); viewModelFactory = PixelWatchNavRouteCollectorInitDisplay })
        initializer.put("GESTURES", PixelWatchNavRouteCollectorRoute(6).apply { arguments = emptyList(); viewModelFactory = PixelWatchNavRouteCollectorInitGestures })
        initializer.put("GOOGLE", PixelWatchNavRouteCollectorRoute(7).apply { arguments = emptyList(); viewModelFactory = PixelWatchNavRouteCollectorInitGoogle })
        initializer.put("INPUT_METHOD", PixelWatchNavRouteCollectorRoute(8).apply { arguments = emptyList(); viewModelFactory = PixelWatchNavRouteCollectorInitInputMethod })
        // The main list; its factory builds PixelWatchMainViewModel from the view-model context.
        initializer.put("MAIN", PixelWatchNavRouteCollectorRoute(9).apply { arguments = emptyList(); viewModelFactory = PixelWatchNavRouteCollectorInitMain })
        initializer.put("MODE_BEDTIME", PixelWatchNavRouteCollectorRoute(10).apply { arguments = emptyList(); viewModelFactory = PixelWatchNavRouteCollectorInitBedtime })
        initializer.put("MODE_BEDTIME_CUSTOMIZE", PixelWatchNavRouteCollectorRoute(11).apply { arguments = emptyList(); viewModelFactory = BedtimeCustomizeViewModelFactory })
        initializer.put("PW_BUTTONS", PixelWatchNavRouteCollectorRoute(12).apply { arguments = emptyList(); viewModelFactory = ButtonsViewModelFactory })
        initializer.put("PW_CHARGING", PixelWatchNavRouteCollectorRoute(1).apply { arguments = emptyList(); viewModelFactory = PixelWatchNavRouteCollectorInitCharging })
        initializer.put("PW_MAGIC_CUE", PixelWatchNavRouteCollectorRoute(2).apply { arguments = emptyList(); viewModelFactory = PixelWatchNavRouteCollectorInitMagicCue })
        // The condition passed to flaggedRoute is a constant true lambda, and
        // LegacyRaiseToTalkRoute is given as the alternative route.
        initializer.put("PW_RAISE_TO_TALK", flaggedRoute({ true }, PixelWatchNavRouteCollectorRoute(3).apply { arguments = emptyList(); viewModelFactory = PixelWatchNavRouteCollectorInitRaiseToTalk }, LegacyRaiseToTalkRoute.INSTANCE))
        initializer.put("PW_TOUCH_LOCK", PixelWatchNavRouteCollectorRoute(4).apply { arguments = emptyList(); viewModelFactory = PixelWatchNavRouteCollectorInitTouchLock })
    }
}
