/*
 * Decides from the tether configuration client's integer value whether the watch is fully
 * tethered. It also registers tether-state listeners, which run on the main executor and are
 * released through the returned helper.
 */
package com.google.android.clockwork.settings.common;

import android.content.Context;
import android.provider.Settings;

import com.google.android.clockwork.settings.time.TimeService;
import com.google.wear.tether.TetherConfigurationClient;

import java.util.function.IntConsumer;

public final class StandaloneUtil {
    public static boolean isConfigFullyTethered(int config) {
        // Only configs 0 and 2 count as fully tethered; any other value is treated as standalone
        // or restricted.
        return config == 2 || config == 0;
    }

    public static boolean isStandaloneOrRestricted(Context context) {
        return !isConfigFullyTethered(new TetherConfigurationClient(context).getTetherConfiguration());
    }

    public static boolean isStandaloneOrRestrictedPostSetup(TimeService context) {
        // Also requires the setup_wizard_has_run system setting to equal 1, so the result is false
        // while that setting is unset or has any other value.
        return isStandaloneOrRestricted(context) && Settings.System.getInt(context.getContentResolver(), "setup_wizard_has_run", 0) == 1;
    }

    public static StandaloneUtil$TetherConfigurationHelper setUpTetherConfigurationClient(Context context, IntConsumer listener) {
        TetherConfigurationClient client = new TetherConfigurationClient(context);
        // Callbacks are delivered on the context's main executor.
        client.addTetherStateChangeListener(context.getMainExecutor(), listener);
        // The listener stays registered until close is called on the returned helper.
        TetherConfigurationHelperImpl impl = new TetherConfigurationHelperImpl();
        impl.client = client;
        impl.callback = listener;
        return impl;
    }
}
