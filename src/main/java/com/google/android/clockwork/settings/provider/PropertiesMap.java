/*
 * Builds the lookup from URI path to the settings handler that serves it, registering four
 * handlers: play store availability, bluetooth, legacy bluetooth mode and notification channels.
 * Both bluetooth handlers share one SharedPreferences file, so a companion address written through
 * either path is seen by both. The channels handler has its context, backend and calling package
 * supplier wired in before it is registered.
 */
package com.google.android.clockwork.settings.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.android.clockwork.settings.notification.ChannelsProxyBackend;
import com.google.android.clockwork.settings.notification.NotificationBackend;

import java.util.HashMap;
import java.util.function.Supplier;

class PropertiesMap extends HashMap<String, SettingProperties> {

    public final ContentResolver mResolver;
    public final Supplier<String> mCallingPackageSupplier;

    public PropertiesMap(Context context, Supplier<String> callingPackageSupplier) {
        mResolver = context.getContentResolver();
        mCallingPackageSupplier = callingPackageSupplier;

        GlobalSettingsProxyProperties playStoreAvailability = new PlayStoreAvailabilityProperties(
                mResolver,
                callingPackageSupplier,
                "play_store_availability");
        // Without this entry the play store handler's query() and update() would visit no key.
        playStoreAvailability.mPropertyTypes.put(
                "play_store_availability", int.class);
        add(playStoreAvailability);

        SharedPreferences prefs = context.getSharedPreferences(
                "settings_provider_preferences", 0);
        add(new BluetoothProperties(context, mResolver, callingPackageSupplier, prefs));
        add(new BluetoothLegacyProperties(context, mResolver, callingPackageSupplier, prefs));

        // These suppliers read from the captured context on each call rather than holding a
        // snapshot.
        Supplier<PackageManager> packageManagerSupplier = () -> context.getPackageManager();
        Supplier<Context> contextSupplier = () -> context;

        NotificationBackend notificationBackend = new NotificationBackend();
        ChannelsProperties channelsProperties =
                new ChannelsProperties("notification_channels");
        channelsProperties.mContextSupplier = contextSupplier;
        channelsProperties.mChannelsProxyBackend =
                new ChannelsProxyBackend(packageManagerSupplier, notificationBackend);
        channelsProperties.mCallingPackageSupplier = callingPackageSupplier;
        add(channelsProperties);
    }

    public final void add(SettingProperties properties) {
        String path = properties.getPath();
        // Rejects a second handler for the same path with IllegalStateException instead of
        // replacing the first.
        if (!this.containsKey(path)) {
            this.put(path, properties);
        } else {
            throw new IllegalStateException("path already exists: " + path);
        }
    }
}
