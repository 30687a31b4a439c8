package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import java.lang.invoke.VarHandle;

public final class AirplaneModeMapper implements DeepLinkMapper {
    public static final AirplaneModeMapper INSTANCE = new AirplaneModeMapper();

    private AirplaneModeMapper() {
    }

    @Override
    public final DeepLinkResult mapIntent(Intent intent, DeepLinkRouter$extractMapperContext$1 mapperContext) {
        intent.getClass();
        // Throws NullPointerException when the context has no activity, even though the route does
        // not use it.
        mapperContext.$activity.getClass();
        DeepLinkResult$Navigate navigate = new DeepLinkResult$Navigate();
        // Every intent maps to this same route.
        navigate.target = new DeepLinkTarget("CONNECTIVITY", null, 6);
        VarHandle.storeStoreFence();
        return navigate;
    }
}
