/*
 * Routes to app notification settings. It opens one app's details when the intent carries a
 * package extra and the overall app notifications list otherwise, so it always navigates rather
 * than finishing.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import java.util.HashMap;

public final class AppNotificationsGeneralMapper implements DeepLinkMapper {
    public static final AppNotificationsGeneralMapper INSTANCE = new AppNotificationsGeneralMapper();

    private AppNotificationsGeneralMapper() {
    }

    @Override
    public final DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext mapperContext) {
        intent.getClass();
        // The parser is passed without withRequire, so whether a missing package gives null
        // depends on its own isRequired flag. Either outcome ends on the list route below.
        HashMap<String, String> args = ArgParsersKt.parseArgs(intent, PackageNameExtraParser.INSTANCE);
        String route = "APP_NOTIFICATIONS";
        // For example, an intent without the package extra yields null or an empty map, so the
        // route stays APP_NOTIFICATIONS with no arguments.
        if (args != null && args.containsKey("packageName")) {
            route = "APP_NOTIFICATION_DETAILS/{packageName}";
        }
        if (args == null) {
            args = new HashMap<>();
        }
        DeepLinkResult.Navigate navigate = new DeepLinkResult.Navigate();
        navigate.target = new DeepLinkTarget(route, args, false);
        return navigate;
    }
}
