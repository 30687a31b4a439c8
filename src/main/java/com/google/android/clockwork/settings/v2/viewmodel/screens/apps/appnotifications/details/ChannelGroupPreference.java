package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications.details;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup;

import kotlinx.coroutines.CoroutineScope;

/**
 * A header for an application's notification channel group, which is used to organize related
 * notification channels together into one group.
 */
public final class ChannelGroupPreference extends PreferenceGroup {
    /**
     * These fields are public and set after construction. The getters return them as they are, so
     * each field must be assigned before the preference is used.
     */
    public ItemGroupAdapter.GroupUiState initialState;
    public String key;
    public CoroutineScope scope;

    @Override
    public final ItemGroupAdapter.GroupUiState getInitialState() {
        return initialState;
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public final CoroutineScope getScope() {
        return scope;
    }
}
