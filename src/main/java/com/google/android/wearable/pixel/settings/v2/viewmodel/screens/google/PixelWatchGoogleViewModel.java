/*
 * Backs a preference list screen with three public fields: its factory list, its title resource
 * and its view-model context. Each base-class getter returns one of them unchanged.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.google;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;


public final class PixelWatchGoogleViewModel extends PreferenceListScreenViewModel {
    public List preferenceFactories;
    public StringResourceProvider.FromResource screenTitle;
    public ViewModelContext viewModelContext;

    @Override
    public final List getPreferenceFactories() {
        // The ListBuilder field is returned as the plain List the base class expects. Nothing here
        // assigns it, so it stays null until a caller sets it.
        return preferenceFactories;
    }

    @Override
    public final StringResourceProvider getScreenTitle() {
        return screenTitle;
    }

    @Override
    public final ViewModelContext getViewModelContext() {
        return viewModelContext;
    }
}
