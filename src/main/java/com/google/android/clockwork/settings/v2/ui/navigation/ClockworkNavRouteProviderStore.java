/*
 * Holds route providers keyed by route name in a FixedArrayMap that is built lazily on first
 * access. It offers lookup by name and a walk over every name/provider pair. The map's capacity is
 * 74 plus the number of true values in a fixed flag list. Its entries come from a
 * RouteInitializerConsumer bound to the shared ClockworkNavRouteCollector. Both get and
 * applyToAllRoutes go through getRoutes, so whichever runs first triggers the build.
 */
package com.google.android.clockwork.settings.v2.ui.navigation;

import com.android.settingslib.metadata.FixedArrayMap;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function0;

public class ClockworkNavRouteProviderStore implements NavRouteProviderStore {
    /**
     * LazyKt.lazy without a mode argument is synchronized, so the map is built once even when
     * first reached from several threads.
     */
    public final Lazy routes$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final FixedArrayMap invoke() {
            FixedArrayMap routes_delegate$lambda$0;
            routes_delegate$lambda$0 = ClockworkNavRouteProviderStore.routes_delegate$lambda$0();
            return routes_delegate$lambda$0;
        }
    });

    private static final FixedArrayMap routes_delegate$lambda$0() {
        ClockworkNavRouteCollector collector = ClockworkNavRouteCollector.INSTANCE;
        // Map size: 77 entries plus one for each true entry below.
        List<Boolean> flags = CollectionsKt.listOf(new Boolean[]{Boolean.TRUE, Boolean.FALSE});
        // Counts true flags; with the list TRUE, FALSE the count is 1, so the capacity passed
        // below is 74 + 1 = 75.
        int enabledCount = 0;
        Iterator<Boolean> iterator = flags.iterator();
        while (iterator.hasNext()) {
            // The negative check throws on int overflow of the count, which a two-element list
            // cannot reach.
            if (iterator.next() && ++enabledCount < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        RouteInitializerConsumer initializer = new RouteInitializerConsumer();
        initializer.collector = collector;
        // With one true flag, capacity is 77 + 1 = 78 once every route's screen compiles; until
        // then the base counts only the live (uncommented) entries of RouteInitializerConsumer.
        return new FixedArrayMap(74 + enabledCount, initializer);
    }

    @Override
    public final void applyToAllRoutes(kotlin.jvm.functions.Function2<String, NavRouteProvider, kotlin.Unit> action) {
        FixedArrayMap routes = getRoutes();
        routes.getClass();
        // Keys and values are stored interleaved in the backing array.
        int progressionLastElement = ProgressionUtilKt.getProgressionLastElement(0, routes.array.length - 1, 2);
        // The last even index of the array: for length 6 it is 4, so the loop visits pairs (0,1),
        // (2,3), (4,5); an empty array gives -1 and the loop is skipped.
        if (progressionLastElement >= 0) {
            int i = 0;
            while (true) {
                Object key = routes.array[i];
                // getClass() throws NullPointerException if a key slot is null; the value slot
                // below gets the same check.
                key.getClass();
                Object value = routes.array[i + 1];
                value.getClass();
                action.invoke((String) key, (NavRouteProvider) value);
                if (i == progressionLastElement) {
                    return;
                } else {
                    i += 2;
                }
            }
        }
    }

    @Override
    public final NavRouteProvider get(String routeName) {
        // The cast relies on every stored value being a NavRouteProvider.
        return (NavRouteProvider) getRoutes().get(routeName);
    }

    /**
     * The first call forces the lazy build; later calls return the same map.
     */
    public FixedArrayMap getRoutes() {
        return (FixedArrayMap) this.routes$delegate.getValue();
    }
}
