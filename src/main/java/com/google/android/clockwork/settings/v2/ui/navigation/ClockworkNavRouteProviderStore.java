package com.google.android.clockwork.settings.v2.ui.navigation;

import com.android.settingslib.metadata.FixedArrayMap;

import java.util.Iterator;
import java.util.List;

import kotlin.SynchronizedLazyImpl;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function0;

public class ClockworkNavRouteProviderStore implements NavRouteProviderStore {
    /**
     * The map is built once on first access, under a lock, then shared.
     */
    public final SynchronizedLazyImpl routes$delegate = new SynchronizedLazyImpl(new Function0() {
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
        List<Boolean> flags = CollectionsKt__CollectionsKt.listOf(new Boolean[]{Boolean.TRUE, Boolean.FALSE});
        int enabledCount = 0;
        Iterator<Boolean> iterator = flags.iterator();
        while (iterator.hasNext()) {
            // The overflow guard never fires for this two-element list.
            if (iterator.next() && ++enabledCount < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        ClockworkNavRouteCollector$get$1 initializer = new ClockworkNavRouteCollector$get$1();
        initializer.$tmp0 = collector;
        // With one true flag, capacity is 77 + 1 = 78.
        return new FixedArrayMap(77 + enabledCount, initializer);
    }

    @Override
    public final void applyToAllRoutes(ComposeRouteNavHostKt$$ExternalSyntheticLambda6 action) {
        FixedArrayMap routes = getRoutes();
        routes.getClass();
        // Keys and values are stored interleaved in the backing array.
        int progressionLastElement = ProgressionUtilKt.getProgressionLastElement(0, routes.array.length - 1, 2);
        // An array of length 6 gives 4, so keys are read at 0, 2 and 4; an empty array gives -1
        // and runs nothing.
        if (progressionLastElement >= 0) {
            int i = 0;
            while (true) {
                Object key = routes.array[i];
                // A null key or value throws before the action runs.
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
        return (NavRouteProvider) getRoutes().get(routeName);
    }

    public FixedArrayMap getRoutes() {
        return (FixedArrayMap) this.routes$delegate.getValue();
    }
}
