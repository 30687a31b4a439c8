package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications.details;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.flows.NotificationDetailsDataSource;

/**
 * Switch button preference for turning on, or off, an application's notification channel.
 */
final class ChannelSwitchPreference extends SwitchButtonPreference {
    public String key;
    public NotificationChannel channel;
    public SwitchButtonItemAdapter.SwitchButtonUiState initialState;
    public NotificationDetailsDataSource dataSource;

    public ChannelSwitchPreference() {
    }

    @Override
    public final void onCheckChanged(boolean checked) {
        // The channel keeps all of its other settings and only its importance changes. Checked
        // restores the channel's original importance (IMPORTANCE_DEFAULT when it has none) and
        // unchecked maps to IMPORTANCE_NONE.
        int originalImportance = channel.getOriginalImportance();
        channel.setImportance(checked
                ? (originalImportance > NotificationManager.IMPORTANCE_NONE
                        ? originalImportance : NotificationManager.IMPORTANCE_DEFAULT)
                : NotificationManager.IMPORTANCE_NONE);
        NotificationDetailsDataSource source = dataSource;
        source.getClass();
        // The channel is written first and the list reloaded afterwards, so the published channel
        // list shows the new importance.
        source.backend.setChannel(channel, source.packageName);
        source._notificationChannels.setValue(source.loadChannels());
    }

    @Override
    public final SwitchButtonItemAdapter.SwitchButtonUiState getInitialState() {
        return initialState;
    }

    @Override
    public final String getKey() {
        return key;
    }
}
