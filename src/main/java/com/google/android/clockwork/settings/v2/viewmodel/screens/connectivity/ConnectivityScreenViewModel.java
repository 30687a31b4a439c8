package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

/**
 * Connectivity screen. Its preferences are declared as separate classes; the getters return the
 * title, factory list and context exactly as stored.
 */
public final class ConnectivityScreenViewModel extends PreferenceListScreenViewModel {
    public List preferenceFactories;
    public StringResourceProvider.FromResource screenTitle;
    public ViewModelContext viewModelContext;

    @Override
    public final List getPreferenceFactories() {
        return this.preferenceFactories;
    }

    @Override
    public final StringResourceProvider getScreenTitle() {
        return this.screenTitle;
    }

    @Override
    public final ViewModelContext getViewModelContext() {
        return this.viewModelContext;
    }
}
