package com.google.android.wearable.pixel.settings.v2.overlay;

import com.google.android.wearable.pixel.settings.v2.ui.navigation.PixelWatchNavRouteProviderStore;
import com.google.android.wearable.pixel.settings.v2.ui.navigation.PixelWatchNavRouteProviderStore$$ExternalSyntheticLambda0;

import java.lang.invoke.VarHandle;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** Creates the Pixel Watch route store with its lazily built routes. */
public final class NavRouteProviderStoreInitializer implements Function0<PixelWatchNavRouteProviderStore> {
  @Override
  public PixelWatchNavRouteProviderStore invoke() {
    final PixelWatchNavRouteProviderStore wrapper = new PixelWatchNavRouteProviderStore();

    final PixelWatchNavRouteProviderStore$$ExternalSyntheticLambda0 impl = new PixelWatchNavRouteProviderStore$$ExternalSyntheticLambda0();
    // The route builder holds a reference back to this store, so the routes are built from it when
    // first asked for.
    impl.f$0 = wrapper;

    // Makes the field writes above visible before the objects are published.
    VarHandle.storeStoreFence();

    // Routes are computed at most once, on first access, behind a synchronized lazy.
    wrapper.routes$delegate = kotlin.LazyKt.lazy(impl);

    // This publishes the delegate field before the store reaches the caller.
    VarHandle.storeStoreFence();

    return wrapper;
  }
}
