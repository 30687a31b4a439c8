/*
 * Holds the trust agents screen's preference factories, title and view model context in public
 * fields, and hands them to PreferenceListScreenViewModel through its overridden getters. Nothing
 * in this class assigns the fields, so every getter returns null until whoever builds the instance
 * sets them.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.security.trustagents;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

public final class TrustAgentsViewModel extends PreferenceListScreenViewModel {
    public List preferenceFactories;
    public StringResourceProvider.FromResource screenTitle;
    public ViewModelContext viewModelContext;

    @Override
    public final ViewModelContext getViewModelContext() {
        return this.viewModelContext;
    }

    @Override
    public final List getPreferenceFactories() {
        return this.preferenceFactories;
    }

    @Override
    public final StringResourceProvider getScreenTitle() {
        return this.screenTitle;
    }
}
