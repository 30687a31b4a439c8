/*
 * Screen view model for a preference list that exposes its preference factories, screen title and
 * view-model context through overrides backed by public fields. Each getter returns its field as
 * is, or null if it was never assigned.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

public final class NotificationsViewModel extends PreferenceListScreenViewModel {
    /**
     * Raw list, so the type of its elements is not checked here.
     */
    public List preferenceFactories;
    public StringResourceProvider.FromResource screenTitle;
    public ViewModelContext viewModelContext;

    @Override
    public List getPreferenceFactories() {
        return preferenceFactories;
    }

    @Override
    public StringResourceProvider getScreenTitle() {
        return screenTitle;
    }

    @Override
    public ViewModelContext getViewModelContext() {
        return viewModelContext;
    }
}
