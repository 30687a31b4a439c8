package com.google.android.clockwork.settings.flags;

/**
 * Build-time feature flags of the settings app; their values are fixed when the app is built.
 */
public final class Flags {
    /** The v2 (Compose) Google, Security, Trust agents and Device administration screens. */
    public static boolean settingsV2ScreensEnabled() {
        return true;
    }

    /**
     * The v2 (Compose) audio adjustment screen, which the v2 sound screen's row opens; the legacy
     * sound list keeps opening the legacy screen directly.
     */
    public static boolean audioAdjustmentV2Enabled() {
        return true;
    }
}
