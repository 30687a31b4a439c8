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
        DeepLinkResult.Navigate navigate = new DeepLinkResult.Navigate();
        // The package named by the data URI is the screen's packageName argument.
        java.util.HashMap<String, String> args = ArgParsersKt.parseArgs(intent, PackageNameUriParser.INSTANCE.withRequire());
        // A data URI naming a package selects the per-package route; otherwise the
        // general apps list opens.
        String route = intent.getData() != null && args != null && !args.isEmpty() ? "APP_ADVANCED/{packageName}" : "APPS";
        navigate.target = new DeepLinkTarget(route, args != null ? args : new java.util.HashMap<>(), false);
        // Keeps the target store ordered before the result is handed out.
        VarHandle.storeStoreFence();
        return navigate;
    }
}
