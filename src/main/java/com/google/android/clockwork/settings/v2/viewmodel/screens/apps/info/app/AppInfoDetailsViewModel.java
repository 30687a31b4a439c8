/*
 * Supplies the App Info details screen to PreferenceListScreenViewModel. Three overridden getters
 * return public fields: the list of preference factories, the screen title and the view model
 * context.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app;

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel;

import java.util.List;

/** ViewModel for App Info details screen. */
public final class AppInfoDetailsViewModel extends PreferenceListScreenViewModel {
    public static final AppInfoDetailsViewModel$Companion Companion = new AppInfoDetailsViewModel$Companion(0);
    /**
     * Raw list of preference factories, returned unchanged to the base class.
     */
    public List preferenceFactories;
    /**
     * The title is held as a FromString and exposed to the base class as the general
     * StringResourceProvider.
     */
    public StringResourceProvider.FromString screenTitle;
    public ViewModelContext viewModelContext;

    @Override
    public final List getPreferenceFactories() {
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
