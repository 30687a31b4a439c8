/*
 * Opens one app's notification details screen, using the package from an intent extra as the
 * required packageName argument. When that extra is missing, the mapper returns the finish result
 * instead of navigating.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import java.util.HashMap;

public final class AppNotificationSettingsMapper implements DeepLinkMapper {
    public static final AppNotificationSettingsMapper INSTANCE = new AppNotificationSettingsMapper();

    private AppNotificationSettingsMapper() {
    }

    @Override
    public final DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext mapperContext) {
        intent.getClass();
        HashMap<String, String> args = ArgParsersKt.parseArgs(intent, PackageNameExtraParser.INSTANCE.withRequire());
        // No list screen is offered as a fallback here, unlike the general notifications mapper.
        if (args == null) {
            return DeepLinkResult.Finish.INSTANCE;
        }
        DeepLinkResult.Navigate navigate = new DeepLinkResult.Navigate();
        navigate.target = new DeepLinkTarget("APP_NOTIFICATION_DETAILS/{packageName}", args, false);
        return navigate;
    }
}
