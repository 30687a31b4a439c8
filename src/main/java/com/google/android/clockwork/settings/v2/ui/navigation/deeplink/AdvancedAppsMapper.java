package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import java.lang.invoke.VarHandle;

public final class AdvancedAppsMapper implements DeepLinkMapper {
    public static final AdvancedAppsMapper INSTANCE = new AdvancedAppsMapper();

    private AdvancedAppsMapper() {
    }

    @Override
    public final DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext mapperContext) {
        intent.getClass();
        // Any data URI at all selects the per-package route; an intent without data opens the
        // general apps list.
        String route = intent.getData() != null ? "APP_ADVANCED/{packageName}" : "APPS";
        DeepLinkResult.Navigate navigate = new DeepLinkResult.Navigate();
        // The package named by the data URI is the screen's packageName argument.
        java.util.HashMap<String, String> args = ArgParsersKt.parseArgs(intent, PackageNameUriParser.INSTANCE.withRequire());
        navigate.target = new DeepLinkTarget(route, args != null ? args : new java.util.HashMap<>(), false);
        // Keeps the target store ordered before the result is handed out.
        VarHandle.storeStoreFence();
        return navigate;
    }
}
