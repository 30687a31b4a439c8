package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import kotlin.jvm.functions.Function1;

/**
 * Pulls one named argument from an intent as a string.
 */
public class ArgParser {
    public final Function1 extractor;
    public final boolean isRequired;
    public final String key;

    public ArgParser(String key, boolean isRequired, Function1 extractor) {
        key.getClass();
        extractor.getClass();
        this.key = key;
        this.isRequired = isRequired;
        this.extractor = extractor;
    }

    /**
     * Returns a required copy; the shared instance stays optional.
     */
    public final ArgParser withRequire() {
        return new ArgParser(this.key, true, this.extractor);
    }
}
