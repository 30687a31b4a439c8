/*
 * Turns an intent into navigation to an app's info page. The package named in the intent's data
 * URI becomes the packageName argument; without it, the general app info list opens with empty
 * arguments.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import java.util.HashMap;

public final class AppDetailsMapper implements DeepLinkMapper {
    public static final AppDetailsMapper INSTANCE = new AppDetailsMapper();

    private AppDetailsMapper() {
    }

    @Override
    public final DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext mapperContext) {
        intent.getClass();
        HashMap<String, String> args = ArgParsersKt.parseArgs(intent, PackageNameUriParser.INSTANCE.withRequire());
        String route = "APP_INFO_DETAILS/{packageName}";
        // parseArgs returns null when the required package is missing, so an intent with no
        // package URI falls back to APP_INFO.
        if (args == null) {
            route = "APP_INFO";
        }
        if (args == null) {
            args = new HashMap<>();
        }
        DeepLinkResult.Navigate navigate = new DeepLinkResult.Navigate();
        navigate.target = new DeepLinkTarget(route, args, false);
        return navigate;
    }
}
