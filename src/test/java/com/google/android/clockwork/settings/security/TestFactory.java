package com.google.android.clockwork.settings.security;

import android.content.Context;
import com.google.android.clockwork.settings.overlay.ClockworkSettingsLegacyFactory;
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;
import com.google.android.clockwork.settings.overlay.SettingsV2Provider;

/** Installs the base layer's legacy factory, as the app's application does before any screen. */
public final class TestFactory {
    private TestFactory() {}

    public static void install(Context app) {
        SettingsLegacyFactory.setAppContext(app);
        SettingsLegacyFactory.setFactory(new ClockworkSettingsLegacyFactory() {
            @Override
            public SettingsV2Provider getSettingsV2Provider() {
                throw new UnsupportedOperationException("no v2 screens here");
            }
        });
    }
}
