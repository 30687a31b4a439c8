/*
 * Singleton ArgParser that takes a preference key from extras or the data URI through
 * TargetPreferenceKeyExtractor.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

public final class TargetPreferenceKeyParser extends ArgParser {
    public static final TargetPreferenceKeyParser INSTANCE = new TargetPreferenceKeyParser();

    /**
     * SimpleMapper adds INSTANCE to every route's parsers and de-duplicates them.
     */
    private TargetPreferenceKeyParser() {
        super("targetPreferenceKey", false, new TargetPreferenceKeyExtractor());
    }
}
