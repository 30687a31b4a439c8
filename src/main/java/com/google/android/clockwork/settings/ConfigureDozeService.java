package com.google.android.clockwork.settings;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemProperties;

/**
 * Applies an ambient (doze) setting sent from the companion: extra {@code ambient_disabled}, the
 * same form {@link AmbientModeUtil} broadcasts. The settings list showing the ambient row is told.
 */
public class ConfigureDozeService extends IntentService {

    /** Told after the ambient setting changed. */
    public interface DozeChangeListener {
        void onDozeChanged();
    }

    private static volatile DozeChangeListener sDozeChangeListener;

    public ConfigureDozeService() {
        super("ConfigureDozeService");
    }

    public static void setDozeChangeListener(DozeChangeListener listener) {
        sDozeChangeListener = listener;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra("ambient_disabled")) {
            return;
        }
        SystemProperties.set("persist.sys.disable_ambient",
                String.valueOf(intent.getBooleanExtra("ambient_disabled", false)));
        DeveloperOptionsActivity.pokeSystemProperties();
        DozeChangeListener listener = sDozeChangeListener;
        if (listener != null) {
            listener.onDozeChanged();
        }
    }
}
