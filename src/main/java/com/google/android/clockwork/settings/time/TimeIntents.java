package com.google.android.clockwork.settings.time;

import android.content.Context;
import android.content.Intent;

/**
 * Factory for creating TimeService-related intents.
 */
public class TimeIntents {

    /**
     * Action for polling the phone for time and reporting it.
     */
    static final String TIME_POLL_INTENT_ACTION =
            "com.google.android.clockwork.settings.TimeSyncManager.action.POLL";

    /**
     * Extra for indicating what initiated the time poll.
     */
    static final String EXTRA_TIME_SYNC_SOURCE =
            "extra-time-sync-source";

    /**
     * Static factory only; never instantiated.
     */
    private TimeIntents() {
    }

    /**
     * Returns a base Intent for the TimeService (associated with all TimeService intents).
     */
    public static Intent getBaseTimeServiceIntent(Context context) {
        // Explicit component intent, so every action reaches TimeService in this app without
        // relying on intent filters.
        return new Intent(context, TimeService.class);
    }
}
