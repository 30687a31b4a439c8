/*
 * Handles cellular deep links by launching a dedicated cellular settings activity instead of
 * navigating to an in-app route. The explicit intent is built from the mapper context's activity
 * and carries none of the incoming intent's extras or data.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import com.google.android.clockwork.settings.connectivity.cellular.CellularSettingsActivity;

public final class CellularSettingsMapper implements DeepLinkMapper {
    public static final CellularSettingsMapper INSTANCE = new CellularSettingsMapper();

    private CellularSettingsMapper() {
    }

    @Override
    public final DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext mapperContext) {
        intent.getClass();
        DeepLinkResult.StartActivity startActivity = new DeepLinkResult.StartActivity();
        startActivity.intent = new Intent(mapperContext.getActivity(), CellularSettingsActivity.class);
        return startActivity;
    }
}
